/*
 * Builds a background drawable from fixed colours, a corner radius, a blur size and an offset, all
 * in px. setBounds works out the shape's rectangle whenever the size changes. draw paints a
 * shifted, blurred copy of that rectangle first, then the rectangle itself. Alpha and colour
 * filter changes go to both paints, so shadow and shape stay in step.
 */
package com.elrevio.coin.widget.shadow;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 带阴影的圆角背景：阴影是形状向外模糊 shadowRadius、再偏移 (offsetX, offsetY)，形状画在阴影上面。
 * The shape is inset by shadowRadius on each side, so the view needs that much padding or margin
 * room for the shadow to show.
 */
public class ShadowDrawable extends Drawable {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mShapeRadius;
    private final int mShadowRadius;
    private final int mOffsetX;
    private final int mOffsetY;
    private RectF mRect = new RectF();

    private ShadowDrawable(int shapeColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.mShapeRadius = shapeRadius;
        this.mShadowRadius = shadowRadius;
        this.mOffsetX = offsetX;
        this.mOffsetY = offsetY;
        mShadowPaint.setColor(shadowColor);
        // With a radius of 0 no mask filter is set, so the shadow is a sharp copy of the shape.
        if (shadowRadius > 0) {
            mShadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
        }
        mBgPaint.setColor(shapeColor);
    }

    /**
     * 给 view 设置阴影背景（颜色、圆角、阴影颜色、阴影大小、阴影偏移，单位 px）
     */
    public static void setShadowDrawable(View view, int shapeColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // The constructor is private, so this method is the only way to create one, and it always
        // changes the view's layer type as well.
        ShadowDrawable drawable = new ShadowDrawable(shapeColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        // The blur is drawn in software; hardware layers ignore mask filters on older systems.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets by the blur size and moves the shape against the offset, so the shifted shadow
        // stays in bounds. For bounds 0..200 wide, shadowRadius 10 and offsetX 4, the shape spans
        // 6..186 and the shadow 10..190, with its blur reaching 0..200.
        mRect = new RectF(left + mShadowRadius - mOffsetX, top + mShadowRadius - mOffsetY,
                right - mShadowRadius - mOffsetX, bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        // A fresh copy on every draw, so offsetting the shadow leaves mRect where it is.
        RectF shadowRect = new RectF(mRect);
        shadowRect.offset(mOffsetX, mOffsetY);
        canvas.drawRoundRect(shadowRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShadowPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the blurred edges and the corners are partly see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
