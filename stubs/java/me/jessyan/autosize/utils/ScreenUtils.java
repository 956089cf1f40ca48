// Stand-in for AndroidAutoSize's utils.ScreenUtils (me.jessyan.autosize, not served): screen facts without a Context.
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
