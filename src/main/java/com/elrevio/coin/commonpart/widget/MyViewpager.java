package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager：setNoScroll(true)后只能由代码切换页面
 */
public class MyViewpager extends ViewPager {

    /**
     * Swiping is on by default.
     */
    private boolean noScroll = false;

    public MyViewpager(Context context) {
        super(context);
    }

    public MyViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        // Takes effect from the next touch event; setCurrentItem works either way.
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, super is never called, so a drag can't move the pages.
        return !noScroll && super.onTouchEvent(ev);
    }

    /**
     * While swiping is off the pager does not take touches from its pages, so they still get
     * their own clicks and scrolls.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
