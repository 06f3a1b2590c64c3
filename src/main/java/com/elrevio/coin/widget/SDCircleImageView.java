/*
 * Draws the ImageView's normal content into an offscreen layer, clears everything outside the
 * inscribed circle, then strokes a white ring just inside the circle's edge. The paints and path
 * are created once, and the path is rebuilt on every draw from the current size.
 */
package com.elrevio.coin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片裁成圆形（居中裁剪），外圈一道白边，叠放时头像之间能分开
 */
public class SDCircleImageView extends ImageView {
    /**
     * 白边宽度，dp
     */
    private static final float BORDER_WIDTH_DP = 1f;

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOutside = new Path();

    public SDCircleImageView(Context context) {
        this(context, null);
    }

    public SDCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        // CLEAR makes covered pixels transparent. Because drawing happens inside the saved layer,
        // it cuts only the image, not what lies under the view.
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller side sets the radius, so a non-square view still gets a centred circle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The image is drawn into its own layer and everything outside the circle is cleared,
        // which keeps the edge smooth for any drawable Glide sets.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        mOutside.reset();
        mOutside.addCircle(cx, cy, radius, Path.Direction.CW);
        // INVERSE_WINDING fills everything outside the circle, so the clear paint erases only the
        // corners.
        mOutside.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mOutside, mClearPaint);
        canvas.restoreToCount(saveCount);
        float stroke = mBorderPaint.getStrokeWidth();
        // A stroke is centred on its path, so pulling the radius in by half the width keeps the
        // whole ring inside the view: at 1dp on density 2, a radius of 30 becomes 29.
        canvas.drawCircle(cx, cy, radius - stroke / 2, mBorderPaint);
    }
}
