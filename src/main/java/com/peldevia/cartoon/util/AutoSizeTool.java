package com.peldevia.cartoon.util;

import android.util.TypedValue;

import com.peldevia.cartoon.MyApplication;

/**
 * dp and sp to pixels with the application's current display metrics, so the values follow the
 * density that screen adaptation has set.
 */
public class AutoSizeTool {

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5, which
        // becomes 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                MyApplication.getInstance().getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                MyApplication.getInstance().getResources().getDisplayMetrics()) + 0.5f);
    }
}
