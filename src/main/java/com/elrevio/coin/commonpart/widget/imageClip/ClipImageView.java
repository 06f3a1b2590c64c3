/*
 * Shows one bitmap through a single Matrix that maps bitmap pixels to view pixels, under a fixed
 * clip window centred in the view. The window and its mask are laid out again when the size or
 * shape changes, and fitClipRect then resets the matrix. One-finger drags translate the matrix and
 * pinches scale it, and keepCovered follows each change so the picture keeps filling the window.
 * clip() maps the window back through the inverse matrix to take pixels from the original bitmap.
 */
package com.elrevio.coin.commonpart.widget.imageClip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * <p>描述：裁剪控件：图片可拖动、双指缩放，中间是裁剪框（方形/矩形/圆形），框外加暗色遮罩<p>
 * The picture always covers the whole clip window; clip() cuts out the part of the original
 * bitmap under the window.
 */
public class ClipImageView extends View implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * 最大放大倍数（相对刚好铺满裁剪框的大小）
     */
    private static final float MAX_ZOOM = 4f;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF clipRect = new RectF();
    private final Path maskPath = new Path();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private boolean circle;
    //裁剪框宽高比
    private float aspect = 1f;
    private float lastX, lastY;

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Resetting the matrix drops any earlier zoom or drag. If the view has no size yet, the
        // window is empty and the fit waits for onSizeChanged.
        fitClipRect();
        invalidate();
    }

    /**
     * @param circle 圆形裁剪框（宽高比取 1）
     * @param aspect 裁剪框宽/高
     */
    public void setClipShape(boolean circle, float aspect) {
        this.circle = circle;
        this.aspect = circle ? 1f : aspect;
        layoutClipRect();
        fitClipRect();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutClipRect();
        fitClipRect();
    }

    /**
     * The window is as wide as the view less a 30dp margin each side, and is narrowed when its
     * height would not fit.
     */
    private void layoutClipRect() {
        // Before the first layout there is no size to place the window in; onSizeChanged calls
        // this again later.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = 30 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * margin;
        // Example: a 1080x1920 view at density 3 has a 90px margin and a 900px wide window. An
        // aspect of 0.5 then asks for 1800px of height, more than the 1740px free, so the height
        // becomes 1740 and the width 870.
        float height = width / aspect;
        if (height > getHeight() - 2 * margin) {
            height = getHeight() - 2 * margin;
            width = height * aspect;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        clipRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        maskPath.reset();
        // With EVEN_ODD, the window shape inside the full-view rectangle becomes a hole, so the
        // mask darkens only what lies outside it.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            maskPath.addCircle(cx, cy, width / 2, Path.Direction.CW);
        } else {
            maskPath.addRect(clipRect, Path.Direction.CW);
        }
    }

    /**
     * 图片缩放到刚好铺满裁剪框并居中
     */
    private void fitClipRect() {
        if (bitmap == null || clipRect.isEmpty()) {
            return;
        }
        // The larger of the two ratios makes both sides reach the window. A 2000x1000 bitmap in a
        // 900x900 window gets max(0.45, 0.9) = 0.9, so it is shown as 1800x900 and centred.
        float scale = minScale();
        matrix.setScale(scale, scale);
        matrix.postTranslate(clipRect.centerX() - bitmap.getWidth() * scale / 2,
                clipRect.centerY() - bitmap.getHeight() * scale / 2);
    }

    private float minScale() {
        return Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
    }

    /**
     * Reading only the x scale is enough, because the matrix only ever gets uniform scales and
     * translations.
     */
    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that no edge of it lies inside the clip window.
     */
    private void keepCovered() {
        // Maps the bitmap's bounds into view coordinates. The scale never drops below minScale, so
        // the picture is at least as large as the window; at most one side per axis can then lie
        // inside it, and one shift per axis is enough.
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        float dx = 0, dy = 0;
        if (shown.left > clipRect.left) {
            dx = clipRect.left - shown.left;
        } else if (shown.right < clipRect.right) {
            dx = clipRect.right - shown.right;
        }
        if (shown.top > clipRect.top) {
            dy = clipRect.top - shown.top;
        } else if (shown.bottom < clipRect.bottom) {
            dy = clipRect.bottom - shown.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // One finger drags; while two fingers pinch only the scale changes.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCovered();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                // With two fingers, lifting index 0 leaves index 1, and lifting any other leaves
                // index 0, so the next move does not jump.
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        float target = scale * detector.getScaleFactor();
        // Clamps between the covering scale and MAX_ZOOM times it. At a current scale of 0.9, a
        // factor of 1.5 gives 1.35, and anything above 3.6 is cut to 3.6. The factor is then taken
        // relative to the present scale.
        target = Math.max(minScale(), Math.min(target, minScale() * MAX_ZOOM));
        float factor = target / scale;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        // Scaling about the fingers' focus can pull an edge into the window, and this undoes that.
        keepCovered();
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        // Drawn after the picture so it darkens everything outside the window, with the border
        // drawn last on top.
        canvas.drawPath(maskPath, maskPaint);
        if (circle) {
            canvas.drawCircle(clipRect.centerX(), clipRect.centerY(), clipRect.width() / 2, borderPaint);
        } else {
            canvas.drawRect(clipRect, borderPaint);
        }
    }

    /**
     * 裁剪框内的原图部分（圆形框也返回外接正方形）；未设置图片时为 null
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse turns view coordinates back into bitmap pixels: at scale 2, a 900px wide
        // window covers 450 bitmap pixels.
        matrix.invert(inverse);
        RectF source = new RectF(clipRect);
        inverse.mapRect(source);
        Rect area = new Rect(Math.round(source.left), Math.round(source.top), Math.round(source.right), Math.round(source.bottom));
        // Rounding can reach one pixel past the bitmap's edge.
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            // intersect also trims the rectangle to the bitmap; false means there is no overlap at
            // all.
            return null;
        }
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }
}
