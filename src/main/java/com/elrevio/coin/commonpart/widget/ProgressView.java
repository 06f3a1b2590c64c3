/*
 * Draws a round record button: an outer ring with a progress arc, a filled disc inside it, and a
 * white mark on the disc that is a dot when idle and a rounded square while recording.
 * setProgress, setPlay and setCircleColor only store state or change a paint colour and then
 * invalidate. onDraw works out every size from the view's current width and height on each call,
 * so the drawing follows size changes.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 录音按钮：中间是主题色圆，空闲时画白色圆点（录音），录音中画白色方块（停止）；外圈是录音进度，
 * 每秒一格，满圈为180秒（录音最长时长）。
 */
public class ProgressView extends View {

    /**
     * 满圈的进度：录音最长180秒，进度按秒设置
     */
    private static final int MAX_PROGRESS = 180;
    private static final int MAIN_COLOR = 0xFF29ABAE;
    private static final int TRACK_COLOR = 0xFFE5E5E5;
    private static final int TRACK_RECORDING_COLOR = 0x4D29ABAE;
    private static final int SIGN_COLOR = 0xFFFFFFFF;

    /**
     * Seconds recorded; values above 180 draw a full ring, and zero or negative ones draw no arc.
     */
    private int progress = 0;
    private boolean isPlay = false;
    /**
     * Ring stroke of 4 dp in pixels, worked out once; it also sets the space between ring and
     * disc.
     */
    private final float ringWidth;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(MAIN_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 录音进度（秒）
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * true：录音中（停止标记）；false：空闲（录音标记），外圈恢复空闲的颜色
     */
    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
        if (!isPlay) {
            // Only stopping resets the track colour; starting leaves it to setCircleColor.
            trackPaint.setColor(TRACK_COLOR);
        }
        invalidate();
    }

    /**
     * 外圈换成录音中的颜色
     */
    public void setCircleColor() {
        trackPaint.setColor(TRACK_RECORDING_COLOR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller side bounds the circle, so a non-square view draws it round and centred.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centred on its path, so pulling the radius in by half the stroke keeps the
        // ring inside the view; e.g. a 100 px size and a 4 px ring give radius 48.
        float ringRadius = size / 2 - ringWidth / 2;
        rect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        canvas.drawOval(rect, trackPaint);
        if (progress > 0) {
            // Starts at the top (-90 degrees) and sweeps clockwise; e.g. 45 seconds sweep 360 * 45
            // / 180 = 90 degrees, a quarter turn.
            canvas.drawArc(rect, -90, 360f * Math.min(progress, MAX_PROGRESS) / MAX_PROGRESS, false, progressPaint);
        }
        // The button disc leaves a gap of one ring width inside the ring.
        float discRadius = ringRadius - ringWidth * 1.5f;
        fillPaint.setColor(MAIN_COLOR);
        canvas.drawCircle(cx, cy, discRadius, fillPaint);
        fillPaint.setColor(SIGN_COLOR);
        // The mark is a third of the disc radius, used as the dot's radius or the square's
        // half-side; with ring radius 48 and a 4 px stroke the disc radius is 42 and the mark 14.
        float sign = discRadius / 3;
        if (isPlay) {
            rect.set(cx - sign, cy - sign, cx + sign, cy + sign);
            // Corner radius is a quarter of the half-side, which rounds the square only slightly.
            canvas.drawRoundRect(rect, sign / 4, sign / 4, fillPaint);
        } else {
            canvas.drawCircle(cx, cy, sign, fillPaint);
        }
    }
}
