package com.elrevio.coin.commonpart.widget.swipebacklayout.lib.app;

import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.SwipeBackLayout;

/**
 * 滑动返回接口
 */
public interface SwipeBackActivityBase {
    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 启用滑动手势
     */
    void setSwipeBackEnable(boolean able);

    /**
     * 滑动让activity关闭（注：该操作会改变activity的主题，不要让程序运行时只执行一次该操作）
     */
    void scrollToFinishActivity();
}
