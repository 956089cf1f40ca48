/*
 * Thin wrapper over android.util.Log with a shared default tag and one switch that gates every
 * level.
 */
package com.peldevia.cartoon.util;

import android.util.Log;

import com.peldevia.cartoon.BuildConfig;

/**
 * Log helper; messages are written only in debug builds.
 */
public class LL {

    private static final String TAG = "cartoon";

    /**
     * Public and not final, so code can change it at runtime to turn logging on or off.
     */
    public static boolean isDebug = BuildConfig.DEBUG;

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            // String.valueOf writes a null msg as the text null.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
