/*
 * A ScrollView that passes every touch event it sees to an optional callback and reports scroll
 * offset changes to an optional listener. It also stops intercepting a gesture once its total
 * horizontal movement exceeds its vertical movement, so horizontally scrolling children keep that
 * gesture. The movement totals live in fields that are reset on each ACTION_DOWN and summed across
 * ACTION_MOVE calls.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.elrevio.coin.commonpart.interf.ScrollViewListener;
import com.elrevio.coin.commonpart.widget.swipebacklayout.lib.onToutchCallBack;

/**
 * 描    述：处理横向滑动冲突;设置滑动监听;设置触摸事件回调
 */
public class Conflict_ResolutionScrollview extends ScrollView {

    private ScrollViewListener scrollViewListener;

    private onToutchCallBack onToutchCallBack;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setOnToutchCallBack(onToutchCallBack onToutchCallBack) {
        this.onToutchCallBack = onToutchCallBack;
    }

    public Conflict_ResolutionScrollview(Context context) {
        super(context);
    }

    public Conflict_ResolutionScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Conflict_ResolutionScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The same event can reach the callback twice, once here and once from
        // onInterceptTouchEvent, when this view both intercepts and handles it.
        if (onToutchCallBack != null) {
            onToutchCallBack.cllback(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Running sums of absolute movement since the last ACTION_DOWN, plus the last touch position
     * used to compute each step.
     */
    private float xDistance, yDistance, xLast, yLast;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (onToutchCallBack != null) {
            onToutchCallBack.cllback(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute steps are summed, so back-and-forth jitter still counts. For example,
                // moves of (+5,+2) then (-4,+1) give xDistance 9 and yDistance 3.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // Returning false leaves the gesture with the child. Ties and vertical-dominant
                // moves fall through to the normal ScrollView interception.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

}
