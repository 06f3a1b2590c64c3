/*
 * Clips the image to a rounded rectangle, or to an oval, inside the padding while keeping the edge
 * anti-aliased. It draws the image into an offscreen layer, then erases everything outside the
 * shape with a DST_OUT paint. The radius and the oval flag come from XML attributes in the
 * constructor. setOval can change the shape later and redraws only when the value really changes.
 * With no oval and a radius of zero or less, onDraw draws the plain ImageView.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrevio.coin.R;

/**
 * 圆角图片：图片画在圆角矩形（riv_corner_radius）里，setOval(true)或riv_oval时画在椭圆（正方形时为圆）里。
 * Only the image is shaped; a background stays as it is.
 */
public class RoundedImageView extends ImageView {

    private float cornerRadius;
    private boolean oval;
    /**
     * The path is reused on every draw, so it is reset before each rebuild.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        a.recycle();
        // Clears what lies outside the shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * true：椭圆（圆形头像）；false：圆角矩形
     */
    public void setOval(boolean oval) {
        if (this.oval != oval) {
            this.oval = oval;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative radius with no oval needs no mask, so no layer is allocated.
        if (!oval && cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The shape covers the content area inside the padding; a 100x100 view with 10px padding
        // on every side gives a shape from 10 to 90.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // The image is drawn into its own layer and the area outside the shape is cleared there,
        // which keeps the edge anti-aliased.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        path.reset();
        if (oval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // With the inverse fill the path covers everything outside the shape, so the DST_OUT paint
        // erases only the corners or the area around the oval.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(path, maskPaint);
        // Restoring the layer composites the masked image back onto the view's canvas.
        canvas.restoreToCount(save);
    }
}
