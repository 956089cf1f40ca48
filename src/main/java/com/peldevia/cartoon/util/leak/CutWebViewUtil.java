package com.peldevia.cartoon.util.leak;

import android.view.WindowManager;
import android.webkit.WebView;

import com.peldevia.cartoon.util.LL;

import java.lang.reflect.Field;

public class CutWebViewUtil {

    // Replaces the window manager held by WebView's static config callback via reflection.
    public static void removeConfigCallback(WindowManager wm){
        try {
            Field mScrollXField = WebView.class.getDeclaredField("mWebViewCore");
            Class mCallbackProxyType = mScrollXField.getType();
            Field mCallbackProxyField = mCallbackProxyType.getDeclaredField("mBrowserFrame");
            Class mWebViewClassicType = mCallbackProxyField.getType();
            Field sConfigCallbackField = mWebViewClassicType.getDeclaredField("sConfigCallback");
            sConfigCallbackField.setAccessible(true);
            Object sConfigCallback = sConfigCallbackField.get(null);
            // When the static callback is not yet set there is nothing to replace, so only the
            // other branch acts.
            if (sConfigCallback == null) {
            }else {
                Field mWindowManagerField = sConfigCallbackField.getType().getDeclaredField("mWindowManager");
                mWindowManagerField.setAccessible(true);
                mWindowManagerField.set(sConfigCallback, wm);
                LL.i("removeConfigCallback：成功");
            }
        } catch (Exception e) {
            LL.i("removeConfigCallback：异常" + e.toString());
        }
    }
}
