/*
 * Lays out children in a vertical list whose scrolling can be switched off, so an outer scrolling
 * parent handles the gesture instead.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭滚动的竖直列表布局管理器，用于嵌在可滚动的父布局里的 RecyclerView
 */
public class CustomGridLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: passing false to setScrollEnabled blocks scrolling, and the base check
        // still returns false when the orientation is horizontal.
        return isScrollEnabled && super.canScrollVertically();
    }
}
