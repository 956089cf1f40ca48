/*
 * Frame layout that paints a rounded-rectangle drop shadow as its own background bitmap and pads
 * its children inward so they sit inside the shadow. Attributes set corner radius, blur radius,
 * offsets, colour and which sides get padding; initView() reads them and sets the padding once.
 * The bitmap is built by createShadowBitmap() at the view's full size and installed by
 * setBackgroundCompat(), from onSizeChanged() or, after invalidateShadow(), from the next
 * onLayout(). mForceInvalidateShadow links those two callbacks and is cleared by whichever
 * rebuilds first.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.peldevia.cartoon.R;

public class ShadowLayout extends FrameLayout {
    private float mCornerRadius;
    private float mDx;
    private float mDy;
    /**
     * When true, every size change rebuilds the bitmap; when false, a new size rebuilds it only if
     * no background is set or a rebuild is forced.
     */
    private boolean mInvalidateShadowOnSizeChanged = true;
    /**
     * Set by invalidateShadow() and cleared by the next rebuild.
     */
    private boolean mForceInvalidateShadow = false;
    private int mShadowColor;
    private float mShadowRadius;

    private boolean mShowTop;
    private boolean mShowBottom;
    private boolean mShowLeft;
    private boolean mShowRight;

    public ShadowLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bitmap.createBitmap rejects zero sizes, so a zero-sized view keeps its old background.
        if (w > 0 && h > 0) {
            if (getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow) {
                mForceInvalidateShadow = false;
                setBackgroundCompat(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            // Rebuilds at the laid-out size r - l by b - t when invalidateShadow() asked for it
            // and onSizeChanged() has not already done so.
            setBackgroundCompat(r - l, b - t);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /**
     * Forces the bitmap to be rebuilt on the next layout pass, even when the size stays the same.
     */
    public void invalidateShadow() {
        mForceInvalidateShadow = true;
        requestLayout();
        invalidate();
    }

    private void initView(Context context, AttributeSet attrs) {
        // Software rendering lets Paint.setShadowLayer() blur around a drawn shape, which
        // hardware-accelerated drawing does not do on all Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        initAttributes(context, attrs);

        // Each side needs room for the blur plus the offset: radius 8 and dx -3 give 11 px of left
        // and right padding.
        int paddingLeft = (int) (mShadowRadius + Math.abs(mDx));
        int paddingTop = (int) (mShadowRadius + Math.abs(mDy));
        int paddingRight = (int) (mShadowRadius + Math.abs(mDx));
        int paddingBottom = (int) (mShadowRadius + Math.abs(mDy));

        // Hidden sides get no padding, so children reach that edge; the shadow bitmap is drawn the
        // same way whatever sides are shown.
        paddingLeft = mShowLeft ? paddingLeft : 0;
        paddingTop = mShowTop ? paddingTop : 0;
        paddingRight = mShowRight ? paddingRight : 0;
        paddingBottom = mShowBottom ? paddingBottom : 0;

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void setBackgroundCompat(int w, int h) {
        Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowRadius, mDx, mDy, mShadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attr = getTypedArray(context, attrs, R.styleable.ShadowLayout);
        if (attr == null) {
            return;
        }

        try {
            mCornerRadius = attr.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0);
            mShadowRadius = attr.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 0);
            mDx = attr.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
            mDy = attr.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
            // Defaults apply to any attribute left out: zero radii and offsets, colour 0x22000000
            // and all four sides shown.
            mShadowColor = attr.getColor(R.styleable.ShadowLayout_sl_shadowColor, 0x22000000);
            mShowBottom = attr.getBoolean(R.styleable.ShadowLayout_sl_showBottom, true);
            mShowTop = attr.getBoolean(R.styleable.ShadowLayout_sl_showTop, true);
            mShowRight = attr.getBoolean(R.styleable.ShadowLayout_sl_showRight, true);
            mShowLeft = attr.getBoolean(R.styleable.ShadowLayout_sl_showLeft, true);
        } finally {
            attr.recycle();
        }
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                      float dx, float dy, int shadowColor, int fillColor) {
        // ARGB_8888 keeps the shadow colour as well as its transparency.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Rectangle is inset by the blur radius so the blur fits inside the bitmap.
        RectF shadowRect = new RectF(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius);

        // Both signs of dy shrink the rectangle by |dy| at top and bottom, leaving room for a
        // shadow shifted either way: a 200x100 bitmap with radius 10 and dy 4 gives top 14 and
        // bottom 86.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        // dx is handled the same way on the left and right edges.
        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // In the layout editor preview the shadow layer is skipped and only the round rectangle is
        // drawn.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }
}
