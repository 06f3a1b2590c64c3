/*
 * A TextView that draws a filled rounded background and then a dashed rounded border before its
 * own text. Both colours come from styled attributes in the two-argument constructor. The
 * three-argument constructor keeps the defaults: opaque black border and opaque white background.
 * Every onDraw rebuilds the rectangles and paints from the current size and colours. That is why a
 * colour changed with setTextBackground shows up on the next draw.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrevio.coin.R;

/**
 * 自定义虚线边框文本框
 */
public class DottedRectangleTextView extends TextView {

    private int mBorderColor = DEFAULT_BORDER_COLOR;
    private static final int DEFAULT_BORDER_COLOR = 0xff000000;
    private int mBackgroundColor = DEFAULT_BACKGROUND_COLOR;
    private static final int DEFAULT_BACKGROUND_COLOR = 0xffffffff;
    //使用TypedArray获取自定义属性，就必须要先声明方法参数AttributeSet，否则无法获取自定义属性
    public DottedRectangleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DottedRectangleTextView);
        // Indices 0 and 1 are positions in the DottedRectangleTextView styleable array and must
        // follow its declared attribute order.
        mBorderColor = a.getColor(0, DEFAULT_BORDER_COLOR);
        mBackgroundColor = a.getColor(1, DEFAULT_BACKGROUND_COLOR);
        a.recycle();
    }

    public DottedRectangleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画矩形
        init();
        // Draw order matters: the fill goes first, the border second, and super draws the text on
        // top of both. Both shapes use a 10 px corner radius.
        canvas.drawRoundRect(outerRectFirst, 10, 10, paintContext);
        canvas.drawRoundRect(outerRect, 10, 10, paintLine);
        super.onDraw(canvas);
    }

    private RectF outerRect, outerRectFirst;
    private DashPathEffect effect;
    private Paint paintLine, paintContext;
    private void init() {
        //外面的边框大小，四周预留少量像素
        outerRect = new RectF(1, 1, getWidth() - 2, getHeight() - 2);
        /**
         * 初始化背景区域
         */
        outerRectFirst = new RectF(0,0, getWidth(), getHeight());
        /**
         * 设置虚线边框，参数为线段与间隔长度数组和相位
         */
        effect = new DashPathEffect(new float[]{2,2,2,2}, 3);
        //画笔工具
        paintContext = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintContext.setColor(mBackgroundColor);
        paintContext.setAntiAlias(true);
        paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintLine.setColor(mBorderColor);//设置画笔颜色
        paintLine.setStyle(Paint.Style.STROKE);//设置填充样式
        paintLine.setAntiAlias(true);
        paintLine.setPathEffect(effect);
    }

    /**
     * 设置背景颜色
     * @param color
     */
    public void setTextBackground(int color) {
        // No redraw is requested here, so the new colour appears on the next onDraw.
        mBackgroundColor = color;
    }
}
