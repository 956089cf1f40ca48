package com.a26c.android.frame.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one-pixel divider lines on the sides of each item that the Type names.
 */
public class MutiItemDecoration extends RecyclerView.ItemDecoration {

    public enum Type {
        /**
         * Lines on all four sides of every item; neighbours share the line between them.
         */
        ALL
    }

    private static final int DIVIDER_SIZE = 1;

    private final Paint mPaint = new Paint();

    /**
     * ALL is the only type.
     */
    public MutiItemDecoration(Type type) {
        mPaint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first item gets a top offset; each later item draws its top line into the
        // previous item's bottom offset, so neighbours share one line.
        int top = parent.getChildAdapterPosition(view) == 0 ? DIVIDER_SIZE : 0;
        outRect.set(DIVIDER_SIZE, top, DIVIDER_SIZE, DIVIDER_SIZE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn; onDraw runs beneath the items, so the lines fill the
        // offset gaps.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The top and bottom lines reach one pixel past each side, which fills the corners.
            canvas.drawRect(left - DIVIDER_SIZE, top - DIVIDER_SIZE, right + DIVIDER_SIZE, top, mPaint);
            canvas.drawRect(left - DIVIDER_SIZE, bottom, right + DIVIDER_SIZE, bottom + DIVIDER_SIZE, mPaint);
            canvas.drawRect(left - DIVIDER_SIZE, top, left, bottom, mPaint);
            canvas.drawRect(right, top, right + DIVIDER_SIZE, bottom, mPaint);
        }
    }
}
