/*
 * Centres a left compound icon together with the text by shifting the canvas by half the spare
 * width before the normal draw. With no left icon, the view draws as a plain TextView.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Drawableleft和Drawableright在中心的Textview
 */

public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // The whole text is measured as one run, so the shift fits single-line text.
                float textWith = this.getPaint().measureText(getText().toString());
                //按公式:DrawableLeft Width + CompoundDrawablePadding + TextWith 计算出内容宽度，据此居中平移canvas
                int leftWidth = drawableLeft.getIntrinsicWidth();
                int mawCompuerDrawablePadding = this.getCompoundDrawablePadding();
                float contentWith = leftWidth + mawCompuerDrawablePadding + textWith;

                // Padding is not subtracted here. Example: width 300, icon 40, drawable padding 10
                // and text 150 give a content width of 200, so dx = 50.
                float canvasDx = (getWidth() - contentWith) / 2;
                canvas.translate(canvasDx, 0);
            }
        }
        super.onDraw(canvas);

    }
}
