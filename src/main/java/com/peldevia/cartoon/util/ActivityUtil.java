package com.peldevia.cartoon.util;

import android.content.Context;
import android.graphics.Rect;

import com.peldevia.cartoon.base.BaseActivity;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * Screen and status bar sizes in pixels.
 */
public class ActivityUtil {

    /**
     * Height of the display area in pixels; the status bar is not included.
     */
    public static int getScreenHeight(Context context) {
        // Read from the current configuration, so the value changes on rotation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Top of the window's visible frame, which is the status bar height; before the window is laid
     * out that is 0, and the system value is used instead.
     */
    public static int getStatusHeight(BaseActivity activity) {
        Rect frame = new Rect();
        // getDecorView creates the decor view if the window has none yet.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        if (frame.top > 0) {
            return frame.top;
        }
        return ScreenUtils.getStatusBarHeight();
    }
}
