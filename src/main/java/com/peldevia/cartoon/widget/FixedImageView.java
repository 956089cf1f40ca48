/*
 * Keeps the view's size as the layout set it: while setImageDrawable runs the base setter, any
 * layout request that swapping the drawable raises is dropped. Requests made at any other time
 * pass through to the base view.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 尺寸由布局固定的ImageView：更换图片时不重新布局
 */
public class FixedImageView extends AppCompatImageView {

    /**
     * True only while the base setter runs.
     */
    private boolean mSettingDrawable;

    public FixedImageView(Context context) {
        super(context);
    }

    public FixedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mSettingDrawable = true;
        super.setImageDrawable(drawable);
        mSettingDrawable = false;
    }

    @Override
    public void requestLayout() {
        if (!mSettingDrawable) {
            super.requestLayout();
        }
    }
}
