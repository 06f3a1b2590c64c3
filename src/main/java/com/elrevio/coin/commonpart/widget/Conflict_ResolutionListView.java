/*
 * A ListView that declines to intercept a drag once its movement has been mostly sideways, so
 * horizontally scrolling children in its rows and headers keep the gesture. onInterceptTouchEvent
 * adds up the absolute x and y steps of each move since the down event and compares the two
 * totals.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 描    述：处理横向滑动冲突的ListView：横向为主的拖动留给item和头部里的控件（如横向列表、ViewPager）
 */
public class Conflict_ResolutionListView extends ListView {

    /**
     * Path lengths for the current gesture and the last touch point, kept as fields because each
     * move arrives in its own call.
     */
    private float xDistance, yDistance, xLast, yLast;

    public Conflict_ResolutionListView(Context context) {
        super(context);
    }

    public Conflict_ResolutionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Conflict_ResolutionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals cover only the current gesture.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute steps add up the path length, so a zigzag counts in full: moves of +5
                // then -5 in x add 10, not 0.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // A drag that has moved more sideways than vertically is not taken by the list.
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }
        // Down, up and mostly vertical moves fall through to ListView's own decision, so the list
        // still scrolls vertically.
        return super.onInterceptTouchEvent(ev);
    }
}
