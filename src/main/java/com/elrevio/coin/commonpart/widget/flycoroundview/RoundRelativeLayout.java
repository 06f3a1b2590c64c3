/*
 * Gives a RelativeLayout the rounded RoundView background through a RoundViewDelegate, which is
 * redrawn on each size change. Callers can also set the layout's width in pixels directly.
 */
package com.elrevio.coin.commonpart.widget.flycoroundview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 圆角背景的RelativeLayout，背景色、圆角和描边由RoundView属性设置
 */
public class RoundRelativeLayout extends RelativeLayout {

    private final RoundViewDelegate delegate;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    /**
     * 设置宽度（px），如按比例画出的条
     */
    public void setWidth(float width) {
        // Changes the existing layout params in place. The float is cut toward zero, so 120.8
        // becomes 120, and setLayoutParams makes the new width take effect on the next layout.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) width;
        setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.update();
    }
}
