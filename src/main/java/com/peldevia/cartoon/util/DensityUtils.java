/*
 * Pixels back to dp or sp; the metrics are read again on each call.
 */
package com.peldevia.cartoon.util;

import android.util.DisplayMetrics;

import com.peldevia.cartoon.MyApplication;

/**
 * Pixel conversions against the application's display metrics.
 */
public class DensityUtils {

    private static DisplayMetrics getDisplayMetrics() {
        return MyApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int px2dp(int px) {
        // Adding 0.5 before the cast rounds positive values to nearest: 50 px at density 3.0 is
        // 16.67, plus 0.5 is 17.17, giving 17.
        return (int) (px / getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(int px) {
        // Left unrounded, and uses scaledDensity so the user's font scale counts.
        return px / getDisplayMetrics().scaledDensity;
    }
}
