/*
 * Builds a horizontal menu row entirely in code. The constructor reads the icon and title from the
 * XML attributes, then adds four children in order: icon, title, right text and a drawn arrow. The
 * title takes all leftover width, which pushes the right text and arrow to the end of the row.
 * Only the icon view and the right text are reachable afterwards, through the getter and setters.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu row: left icon (android:src), title (android:text), right text and an arrow.
 */
public class CommonMenu extends LinearLayout {

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView mLeftImageView;
    private final TextView mTitleTextView;
    private final TextView mRightTextView;

    public CommonMenu(Context context) {
        this(context, null);
    }

    public CommonMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Index 0 is android:src and index 1 is android:text, matching the order of ATTRS. When
        // attrs is null, both values are null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable icon = typedArray.getDrawable(0);
        CharSequence title = typedArray.getText(1);
        // Recycled once both values are read, since a TypedArray must not be used after recycle.
        typedArray.recycle();

        mLeftImageView = new ImageView(context);
        mLeftImageView.setImageDrawable(icon);
        // With no icon, GONE also drops its 10 dp margin, so the title starts at the row's left
        // edge.
        mLeftImageView.setVisibility(icon == null ? GONE : VISIBLE);
        LayoutParams iconParams = new LayoutParams(dp(20), dp(20));
        iconParams.rightMargin = dp(10);
        addView(mLeftImageView, iconParams);

        mTitleTextView = new TextView(context);
        mTitleTextView.setText(title);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleTextView.setTextColor(0xFF333333);
        mTitleTextView.setSingleLine();
        // Width 0 with weight 1 gives the title all width left after the other children. A long
        // title is cut to one line instead of squeezing the right side.
        addView(mTitleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightTextView = new TextView(context);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mRightTextView.setTextColor(0xFF999999);
        mRightTextView.setSingleLine();
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.rightMargin = dp(6);
        // The 6 dp margin separates the right text from the arrow.
        addView(mRightTextView, rightParams);

        ImageView arrowImageView = new ImageView(context);
        arrowImageView.setImageDrawable(createArrow());
        addView(arrowImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private Drawable createArrow() {
        Path path = new Path();
        path.moveTo(1, 1);
        path.lineTo(7, 7);
        path.lineTo(1, 13);
        // The path is drawn in an 8×14 unit box scaled to the drawable's bounds. Its points (1,1),
        // (7,7), (1,13) form a right-pointing chevron, kept 1 unit inside the box so the stroke is
        // not clipped at the edges.
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 8, 14));
        arrow.getPaint().setColor(0xFFBBBBBB);
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(1.5f);
        arrow.getPaint().setAntiAlias(true);
        // Intrinsic size 8×14 dp matches the path box, so one path unit is about one dp when the
        // ImageView uses wrap_content.
        arrow.setIntrinsicWidth(dp(8));
        arrow.setIntrinsicHeight(dp(14));
        return arrow;
    }

    /**
     * Converts dp to pixels and truncates; at density 1.5, dp(10) is 15 and dp(6) is 9.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ImageView getLeftImageView() {
        return mLeftImageView;
    }

    public void setRightText(CharSequence text) {
        mRightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightTextView.setTextColor(color);
    }
}
