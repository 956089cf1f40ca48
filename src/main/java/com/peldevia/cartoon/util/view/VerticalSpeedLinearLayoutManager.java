/*
 * LinearLayoutManager fixed to vertical, unreversed layout. Its smooth scroll uses a fresh
 * scroller for each call, with a per-pixel time scaled by a settable ratio, and ends with the
 * target item aligned to the top.
 */
package com.peldevia.cartoon.util.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Vertical list whose smoothScrollToPosition runs slower than the default; the speed ratio
 * multiplies the time per pixel, so 2 is twice as slow as 1.
 */
public class VerticalSpeedLinearLayoutManager extends LinearLayoutManager {

    /**
     * At 160 dpi this gives 50 / 160 = 0.3125 ms per pixel at ratio 1, and 0.625 ms at ratio 2.
     */
    private static final float MILLISECONDS_PER_INCH = 50f;

    private int mSpeedRatio = 1;

    public VerticalSpeedLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setSpeedRatio(int speedRatio) {
        mSpeedRatio = speedRatio;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The value is time per pixel, so a larger ratio makes the scroll longer.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi * mSpeedRatio;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target's top with the list's top rather than the nearest edge.
                return SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
