// Stand-in for SimpleRatingBar's BaseRatingBar (com.willy.ratingbar, not served): a row of five stars filled up to the
// rating. When clickable, a tap on a star sets the rating; when scrollable, a drag along the row does. A rating set by
// touch is rounded up to the step size (one star); setRating takes any value from 0 to the star count.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;
    private static final float STEP_SIZE = 1f;

    private float mRating;
    /**
     * This starts false, so a drag does nothing until setScrollable(true), while the library's bar
     * is scrollable by default.
     */
    private boolean mScrollable;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        // The attributes go only to LinearLayout, and none of the library's own rating-bar
        // attributes (star count, rating, step size, star drawables) are read, so every bar has
        // five drawn stars and a step of one.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 5;
            addView(new StarView(context), params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                params.width = size;
                params.height = size;
                params.rightMargin = size / 5;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getNumStars() {
        return NUM_STARS;
    }

    public void setRating(float rating) {
        float newRating = Math.max(0, Math.min(NUM_STARS, rating));
        if (newRating == mRating) {
            return;
        }
        mRating = newRating;
        for (int i = 0; i < getChildCount(); i++) {
            ((StarView) getChildAt(i)).setFill(Math.max(0, Math.min(1, mRating - i)));
        }
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating);
        }
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clickability here is the plain View flag, which is false for a LinearLayout
                // unless it is set, so without setClickable or setScrollable a tap is ignored,
                // while the library's bar is clickable by default.
                return isClickable() || mScrollable;
            case MotionEvent.ACTION_MOVE:
                if (!mScrollable) {
                    return false;
                }
                setRatingAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                if (!isClickable() && !mScrollable) {
                    return false;
                }
                setRatingAt(event.getX());
                return true;
            default:
                return false;
        }
    }

    private void setRatingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            View star = getChildAt(i);
            if (x < star.getRight() || i == getChildCount() - 1) {
                float fraction = Math.max(0, Math.min(1, (x - star.getLeft()) / (float) star.getWidth()));
                setRating(i + (float) Math.ceil(fraction / STEP_SIZE) * STEP_SIZE);
                return;
            }
        }
    }

    private static class StarView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private float mFill;

        StarView(Context context) {
            super(context);
        }

        void setFill(float fill) {
            mFill = fill;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mPath.reset();
            float radius = Math.min(w, h) / 2f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? radius : radius * 0.4f;
                float px = w / 2f + (float) (r * Math.cos(angle));
                float py = h / 2f + (float) (r * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(px, py);
                } else {
                    mPath.lineTo(px, py);
                }
            }
            mPath.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPaint.setColor(Color.LTGRAY);
            canvas.drawPath(mPath, mPaint);
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * mFill, getHeight());
            mPaint.setColor(Color.parseColor("#FFC107"));
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }
    }
}
