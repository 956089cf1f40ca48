// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout, not served): the view shown
// above the content while it is pulled down; the layout reports every move, state change and the end of a refresh.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's header must also implement getSpinnerStyle, onReleased and more.
 */
public interface RefreshHeader {
    View getView();

    /**
     * @param offset how far the content is pulled down, in pixels
     * @param height the header height; a pull past it refreshes on release
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * @return milliseconds the header stays open before it closes
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
