/*
 * Item decoration that gives the first adapter item one top gap and every other item another. Both
 * gaps are given in dp and converted to pixels once, at construction.
 */
package com.peldevia.cartoon.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldevia.cartoon.util.AutoSizeTool;

/**
 * 列表条目的上边距（dp）：第一条为 firstTop，其余为 otherTop
 */
public class FirstItemVerticalMarginDecoration extends RecyclerView.ItemDecoration {

    private final int mFirstTop;
    private final int mOtherTop;

    public FirstItemVerticalMarginDecoration(int firstTop) {
        // The one-argument form leaves no gap above the later items.
        this(firstTop, 0);
    }

    public FirstItemVerticalMarginDecoration(int firstTop, int otherTop) {
        // Converted here once, so a density change after construction does not affect this
        // decoration.
        mFirstTop = AutoSizeTool.dp2px(firstTop);
        mOtherTop = AutoSizeTool.dp2px(otherTop);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed has adapter position NO_POSITION (-1), so it gets mOtherTop.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? mFirstTop : mOtherTop;
    }
}
