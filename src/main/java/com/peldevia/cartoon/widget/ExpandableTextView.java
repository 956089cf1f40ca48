/*
 * TextView that starts limited to three lines with an end ellipsis. Each click toggles between
 * that limit and unlimited lines, and mExpanded holds which state is showing.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折叠显示的文字，点击后展开全部，再点击收起
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_MAX_LINES = 3;

    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // Passes the platform text view style so inflated views keep the default text styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // The view is its own click listener, so a later setOnClickListener call from outside
        // replaces the toggle.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        // Integer.MAX_VALUE lifts the limit; the ellipsis setting stays but only shows when lines
        // are cut.
        setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
    }
}
