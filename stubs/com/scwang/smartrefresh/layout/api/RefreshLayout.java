package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.h;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what a listener may call on the layout
 * that reported a refresh or a load more. `a.h` is its short name, whose calls it also takes.
 */
public interface RefreshLayout extends h {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout resetNoMoreData();
}
