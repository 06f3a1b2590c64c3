/*
 * A View that draws a filled circle centred in its measured area, with a diameter equal to its
 * shorter side. Sizes come from the measure specs in onMeasure, and onDraw uses them with a
 * default Paint, which is a black fill.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DownLoadView extends View {
    private int mHeight;
    private int mWidth;
    private int radius;

    public DownLoadView(Context context) {
        this(context, null);
    }

    public DownLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are read from the specs rather than the measured dimensions. For example, a
        // 200x100 spec gives radius 100, so onDraw draws radius 50 centred at (100,50).
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (mWidth >= mHeight)radius = mHeight;
        else radius = mWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        canvas.drawCircle(mWidth / 2, mHeight / 2, radius / 2, paint);
    }

    //设置进度
    public void setProgress(int progress) {
    }
}
