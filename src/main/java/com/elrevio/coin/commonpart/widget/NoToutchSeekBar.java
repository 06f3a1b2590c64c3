package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 不响应触摸的SeekBar：只显示进度，进度只能由代码设置
 */
public class NoToutchSeekBar extends SeekBar {

    /**
     * Only touch is off; setProgress from code still moves the thumb.
     */
    public NoToutchSeekBar(Context context) {
        super(context);
    }

    public NoToutchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoToutchSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false without handling leaves the touch to the parent, so a drag on the bar
     * neither moves the thumb nor is swallowed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
