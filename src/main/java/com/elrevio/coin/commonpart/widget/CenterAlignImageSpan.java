/*
 * ImageSpan that overrides only draw, so the space the image takes in the line still comes from
 * ImageSpan's own measuring.
 */
package com.elrevio.coin.commonpart.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的ImageSpan（ImageSpan默认按基线或底部对齐）
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text is halfway between ascent and descent around the baseline y.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // For example, baseline 100 with ascent -40 and descent 10 puts the text centre at 85, so
        // a 30 px tall drawable moves to 70 and spans 70 to 100. bounds().bottom serves as the
        // height, so the bounds must start at 0.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
