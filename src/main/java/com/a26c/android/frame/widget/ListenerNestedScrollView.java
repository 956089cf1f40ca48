/*
 * Reports each scroll change to one optional listener, after the base NestedScrollView has handled
 * it.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView that reports its scroll position on every change.
 */
public class ListenerNestedScrollView extends NestedScrollView {

    private OnScrollListener mOnScrollListener;

    public ListenerNestedScrollView(Context context) {
        super(context);
    }

    public ListenerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first, so the listener sees the view in its new scroll state.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t);
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        /**
         * x and y are the new horizontal and vertical scroll offsets; the old ones are not passed
         * on.
         */
        void onScroll(int x, int y);
    }
}
