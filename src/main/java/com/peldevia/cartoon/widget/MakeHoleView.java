/*
 * Draws a semi-transparent mask over the whole view with a circular gap in it. onDraw rebuilds one
 * path from the view's bounds plus the circle last passed to setValue. The even-odd fill leaves
 * the inside of the circle unpainted.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 新手引导的半透明遮罩，在指定位置挖出一个圆形的洞
 */
public class MakeHoleView extends View {

    /**
     * ARGB black with alpha 0x99 of 0xFF, so roughly 60 percent opaque.
     */
    private static final int MASK_COLOR = 0x99000000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mCenterX;
    private int mCenterY;
    private int mRadius;

    public MakeHoleView(Context context) {
        this(context, null);
    }

    public MakeHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(MASK_COLOR);
        mPath.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * 圆心的x和y坐标，以及圆的半径
     */
    public void setValue(int centerX, int centerY, int radius) {
        mCenterX = centerX;
        mCenterY = centerY;
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // A radius of zero or less adds no circle, so the whole view is masked.
        if (mRadius > 0) {
            mPath.addCircle(mCenterX, mCenterY, mRadius, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
