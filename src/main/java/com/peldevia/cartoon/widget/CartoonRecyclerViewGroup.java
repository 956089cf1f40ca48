/*
 * Reports taps on a FrameLayout by watching touch events as they pass through interception. It
 * records the time and position on press, counts moves, and on release calls the listener if the
 * gesture was not a drag. The intercept decision itself is left to the superclass.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CartoonRecyclerViewGroup extends FrameLayout {
    private OnClickListener onClickListener;
    private long startTime;
    float startX;
    float startY;

    /**
     * Reset to zero on each ACTION_DOWN, so it counts only the moves of the current gesture.
     */
    int moveTimes = 0;

    public CartoonRecyclerViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveTimes = 0;
                startTime = System.currentTimeMillis();
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTimes++;
                break;
            case MotionEvent.ACTION_UP:
                // A gesture only counts as a drag when it is long, has several moves and travels far enough
                boolean isMove = Math.abs(ev.getX() - startX) > 30 || Math.abs(ev.getY() - startY) > 30;
                // Any one condition makes it a click: for example, 500 ms with 5 moves that ends
                // 10 px from the start still fires, because isMove is false.
                if (System.currentTimeMillis() - startTime < 100 || moveTimes < 3 || !isMove) {
                    // With no listener set, a release is ignored.
                    if (onClickListener != null) {
                        onClickListener.click();
                    }
                }
                break;
        }


        return super.onInterceptTouchEvent(ev);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void click();
    }
}
