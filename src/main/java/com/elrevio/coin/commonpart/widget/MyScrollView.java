/*
 * A ScrollView that reports the scroll position to a listener on each move and once more after
 * scrolling stops, and passes every touch it receives to a separate callback. onScrollChanged
 * reports the move and posts a delayed runnable again; because each move cancels the pending one,
 * the idle report runs only after no move has come for the delay. The runnable is removed on
 * detach.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.onToutchCallBack;

/**
 * 可监听滚动的ScrollView：滚动中回调(scrollY, SCROLL_STATE_MOVING)，停下后再回调一次
 * (scrollY, SCROLL_STATE_IDLE)。setCallBack的回调收到它处理的每个触摸事件。
 */
public class MyScrollView extends ScrollView {

    /**
     * 正在滚动
     */
    public static final int SCROLL_STATE_MOVING = 0;
    /**
     * 已停下
     */
    public static final int SCROLL_STATE_IDLE = 1;

    /**
     * How long the position must stay unchanged before the scroll counts as stopped, in ms.
     */
    private static final int IDLE_DELAY = 100;

    public interface OnScrollListenermy {
        void onScroll(int scrollY, int scrollState);
    }

    private OnScrollListenermy onScrollListener;
    private onToutchCallBack callBack;

    /**
     * Reads the position when it runs, so the idle report gives the offset where scrolling
     * settled.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (onScrollListener != null) {
                onScrollListener.onScroll(getScrollY(), SCROLL_STATE_IDLE);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListenermy(OnScrollListenermy onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCallBack(onToutchCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callBack != null) {
            // Called before ScrollView handles the event, for every action, whether or not the
            // scroll view then consumes it.
            callBack.cllback(ev);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // t is the new vertical offset.
            onScrollListener.onScroll(t, SCROLL_STATE_MOVING);
            // Each move pushes the idle report back, so it comes once, after the last move.
            removeCallbacks(idleCheck);
            // Without a listener no idle check is posted at all.
            postDelayed(idleCheck, IDLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending idle report is dropped so it is not delivered after the view has left the
        // window.
        removeCallbacks(idleCheck);
        super.onDetachedFromWindow();
    }
}
