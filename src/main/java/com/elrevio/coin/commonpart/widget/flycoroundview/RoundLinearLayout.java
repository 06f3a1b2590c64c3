/*
 * Gives a LinearLayout the rounded background set by its RoundView attributes. A RoundViewDelegate
 * built in the constructor does the drawing, and it is asked to redraw whenever the size changes.
 */
package com.elrevio.coin.commonpart.widget.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 圆角背景的LinearLayout，背景色、圆角和描边由RoundView属性设置
 */
public class RoundLinearLayout extends LinearLayout {

    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needed for the half-height radius, which depends on the new height.
        delegate.update();
    }
}
