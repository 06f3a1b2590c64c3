/*
 * ClickableSpan whose colour and click action both come from the caller; like any ClickableSpan,
 * it gets clicks only in a TextView with a movement method such as LinkMovementMethod.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 像按钮一样可点击的文字：颜色为colorRes，无下划线，点击交给onClickListener
 */
public class ButtonSpan extends ClickableSpan {

    private final Context context;
    private final View.OnClickListener onClickListener;
    private final int colorRes;

    public ButtonSpan(Context context, View.OnClickListener onClickListener, int colorRes) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.colorRes = colorRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is looked up on every redraw, so colorRes must be a colour resource id, not a
        // colour value.
        ds.setColor(ContextCompat.getColor(context, colorRes));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the span is still coloured but does nothing on click.
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }
}
