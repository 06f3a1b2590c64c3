/*
 * Gives a TextView the rounded RoundView background through a RoundViewDelegate, and lets callers
 * change the stroke color at run time, either as a color int or as a color string.
 */
package com.elrevio.coin.commonpart.widget.flycoroundview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角背景的TextView，背景色、圆角和描边由RoundView属性设置
 */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this, context, attrs);
    }

    /**
     * 描边颜色
     */
    public void setStrokeColor(int strokeColor) {
        delegate.setStrokeColor(strokeColor);
    }

    /**
     * 描边颜色，如"#29abae"
     */
    public void setStrokeColorStatus(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot read.
        delegate.setStrokeColor(Color.parseColor(color));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        delegate.update();
    }
}
