/*
 * Lays out its children in a square whose side is the width this layout gets from its parent.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec size for AT_MOST or EXACTLY and 0 for UNSPECIFIED;
        // the same EXACTLY width spec is then passed as the height, so a 300 px width gives 300 by
        // 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        //根据宽度 设置高度
        super.onMeasure(childWidthSpec, childWidthSpec);
    }

}
