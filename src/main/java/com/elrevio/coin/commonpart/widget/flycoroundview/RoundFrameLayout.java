/*
 * Hands its XML attributes to a RoundViewDelegate in the constructor and calls the delegate's
 * update after every size change, so the delegate's work is redone for each new width and height.
 */
package com.elrevio.coin.commonpart.widget.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圆角背景的FrameLayout，背景色、圆角和描边由RoundView属性设置
 */
public class RoundFrameLayout extends FrameLayout {

    private final RoundViewDelegate delegate;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // update runs after super, so the view already reports its new size.
        delegate.update();
    }
}
