package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshState: the states SmartRefreshLayout passes
 * through while it is pulled, refreshing or loading more.
 */
public enum RefreshState {
    /**
     * The library's enum has more states, such as finishing and cancelled ones.
     */
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
