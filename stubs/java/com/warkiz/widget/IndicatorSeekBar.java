// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a horizontal slider from 0 to 100 with a thumb.
// Dragging it reports each new progress to onSeeking between onStartTrackingTouch and onStopTrackingTouch;
// setProgress only moves the thumb and reports nothing.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private int mProgress;
    private OnSeekChangeListener mListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 8 * getResources().getDisplayMetrics().density;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public void setProgress(float progress) {
        mProgress = Math.round(Math.max(0, Math.min(MAX, progress)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mThumbRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius);
    }

    /**
     * Only the track and thumb are drawn, while the library's seek bar also draws the indicator
     * bubble above the thumb.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = trackStart() + trackWidth() * mProgress / MAX;
        mPaint.setStrokeWidth(mThumbRadius / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbX, centerY, trackStart() + trackWidth(), centerY, mPaint);
        mPaint.setColor(Color.parseColor("#FF4081"));
        canvas.drawLine(trackStart(), centerY, thumbX, centerY, mPaint);
        canvas.drawCircle(thumbX, centerY, mThumbRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    seekTo(event.getX());
                }
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        int progress = Math.round(Math.max(0, Math.min(1, (x - trackStart()) / trackWidth())) * MAX);
        if (progress != mProgress) {
            mProgress = progress;
            invalidate();
            if (mListener != null) {
                mListener.onSeeking(new SeekParams(progress));
            }
        }
    }
}
