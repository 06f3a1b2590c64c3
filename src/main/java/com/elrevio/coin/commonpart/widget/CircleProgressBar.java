/*
 * Indeterminate spinner that draws a fixed-length arc whose start angle follows the uptime clock,
 * and asks for another frame after each draw while it is shown.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.elrevio.coin.R;

/**
 * 转圈的加载进度：一段圆弧绕圆心转，一秒一圈，只在显示时转。
 */
public class CircleProgressBar extends View {
    private static final long ROUND_TIME = 1000;
    /**
     * An arc of 270 degrees leaves a 90-degree gap, which is what makes the turning visible.
     */
    private static final float SWEEP_ANGLE = 270;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        paint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        // The stroke width is subtracted so the line stays inside the view: 100 px wide with a 6
        // px stroke gives a 94 px circle starting at 3.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        // The angle comes from the clock rather than a frame count, so dropped frames don't slow
        // the turn; 250 ms into the second gives 90 degrees.
        float startAngle = 360f * (SystemClock.uptimeMillis() % ROUND_TIME) / ROUND_TIME;
        canvas.drawArc(arcRect, startAngle, SWEEP_ANGLE, false, paint);
        // Asks for the next frame while shown, so a hidden bar stops turning.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
