/*
 * Receives each touch event SwipeBackLayout dispatches, before the layout handles it.
 */
package com.elrevio.coin.commonpart.widget.swipebacklayout.lib;

import android.view.MotionEvent;

/**
 * 触摸事件回调：SwipeBackLayout把页面收到的每个触摸事件先交给它（全局手势，如显示或隐藏播放条）
 */
public interface onToutchCallBack {
    void cllback(MotionEvent event);
}
