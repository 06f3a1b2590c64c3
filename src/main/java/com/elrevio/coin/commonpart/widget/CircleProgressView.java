/*
 * ImageView that paints its image and then a ring around it: a full faint track plus a clockwise
 * arc for the share of progress in maxProgress. The two setters only store the value and
 * invalidate, so the ring catches up on the next draw. Values are not checked when set; they are
 * only clamped while drawing.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 带圆形进度的图片按钮：图片（播放/暂停图标）外画一圈进度，进度 = progress / maxProgress，从顶部顺时针。
 */
public class CircleProgressView extends ImageView {

    /**
     * ARGB colours: white with partial alpha for the track, and opaque white for the progress arc.
     */
    private static final int TRACK_COLOR = 0x4DFFFFFF;
    private static final int PROGRESS_COLOR = 0xFFFFFFFF;

    private int maxProgress = 100;
    private int progress = 0;
    private final float ringWidth;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    /**
     * 总进度（如音频总时长，毫秒）
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 当前进度（与maxProgress同一单位）
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the image first, so the ring is painted over it.
        super.onDraw(canvas);
        // The ring sits on the largest circle that fits, inset by half its width.
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        // A 100 px view with a 4 px ring gives a rect from 2 to 98, so the stroke, centred on the
        // oval's edge, stays inside the view.
        ringRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(ringRect, trackPaint);
        // A maxProgress of 0 or less draws no arc, which also avoids dividing by zero; a progress
        // of 0 or less shows only the track.
        if (maxProgress > 0 && progress > 0) {
            // Progress past the maximum is clamped to a full circle; 30000 of 60000 sweeps 180
            // degrees.
            float sweep = 360f * Math.min(progress, maxProgress) / maxProgress;
            // Starting at -90 degrees puts the start of the arc at the top of the circle.
            canvas.drawArc(ringRect, -90, sweep, false, progressPaint);
        }
    }
}
