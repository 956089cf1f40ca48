/*
 * Reaches through WebView's private fields by reflection to overwrite the window manager held by a
 * static callback object.
 */
package com.peldevia.cartoon.util.leak;

import android.view.WindowManager;
import android.webkit.WebView;

import com.peldevia.cartoon.util.LL;

import java.lang.reflect.Field;

public class CutWebViewUtil {

    // Replaces the window manager held by WebView's static config callback via reflection.
    public static void removeConfigCallback(WindowManager wm){
        try {
            // Each lookup walks one level down the field types. If any field is absent,
            // NoSuchFieldException goes to the catch below, which only logs it.
            Field webViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Class webViewCoreType = webViewCoreField.getType();
            Field browserFrameField = webViewCoreType.getDeclaredField("mBrowserFrame");
            Class browserFrameType = browserFrameField.getType();
            Field configCallbackField = browserFrameType.getDeclaredField("sConfigCallback");
            configCallbackField.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            Object configCallback = configCallbackField.get(null);
            // When the callback has not been created, nothing is changed and nothing is logged.
            if (configCallback == null) {
            }else {
                Field windowManagerField = configCallbackField.getType().getDeclaredField("mWindowManager");
                windowManagerField.setAccessible(true);
                windowManagerField.set(configCallback, wm);
                LL.i("removeConfigCallback：成功");
            }
        } catch (Exception e) {
            LL.i("removeConfigCallback：异常" + e.toString());
        }
    }
}
