// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh.layout, not served): the states of the
// pull-to-refresh container; isOpening marks the states in which the header or footer holds the content open.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has states such as RefreshReleased and TwoLevel.
 */
public enum RefreshState {
    None(false),
    PullDownToRefresh(false),
    ReleaseToRefresh(false),
    Refreshing(true),
    RefreshFinish(true),
    PullUpToLoad(false),
    ReleaseToLoad(false),
    Loading(true),
    LoadFinish(true);

    public final boolean isOpening;

    RefreshState(boolean isOpening) {
        this.isOpening = isOpening;
    }
}
