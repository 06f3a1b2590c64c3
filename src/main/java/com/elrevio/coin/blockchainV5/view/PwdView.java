/*
 * EditText that takes at most six digits and draws its own look: one rounded outline split into
 * six equal boxes, with a filled dot centred in the box of each entered digit. The constructor
 * fixes the input type and the length filter, and hides the cursor. onDraw never calls super, so
 * it replaces the normal text drawing entirely. onSelectionChanged pins the caret to the end, so
 * digits can only be added or removed at the last place.
 */
package com.elrevio.coin.blockchainV5.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字支付密码输入框：画 6 个相连的格子，每输入一位在对应格子中间画一个圆点，不显示明文。
 */
public class PwdView extends EditText {
    /**
     * 密码位数
     */
    private static final int PASSWORD_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDotRadius;
    private final float mCornerRadius;

    public PwdView(Context context) {
        this(context, null);
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp. At density 2 the stroke is 2 px wide, the dot radius 10 px and
        // the corner radius 6 px.
        float density = context.getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#D8D8D8"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));
        mDotRadius = 5 * density;
        mCornerRadius = 3 * density;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set in XML, which leaves this length filter as the only
        // one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setCursorVisible(false);
        // With long clicks off, a long press does not open the text selection menu.
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is never drawn: only the boxes and one dot per entered digit.
        float half = mBorderPaint.getStrokeWidth() / 2;
        // The stroke is centred on the path, so insetting by half its width keeps the whole
        // outline inside the view instead of clipping half of it at the edges.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mBorderPaint);
        // For example, a 300 px wide rect gives 50 px boxes, and the loop draws five inner lines
        // at 50, 100, 150, 200 and 250 px from the left.
        float boxWidth = mRect.width() / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = mRect.left + boxWidth * i;
            canvas.drawLine(x, mRect.top, x, mRect.bottom, mBorderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        float cy = mRect.centerY();
        for (int i = 0; i < length; i++) {
            // With 50 px boxes, the third digit (i = 2) lands at left + 100 + 25 = 125 px, the
            // middle of the third box.
            float cx = mRect.left + boxWidth * i + boxWidth / 2;
            canvas.drawCircle(cx, cy, mDotRadius, mDotPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Digits are only added or removed at the end.
        int length = getText() == null ? 0 : getText().length();
        // A tap or move that puts the caret anywhere else is sent back to the end. setSelection
        // calls back in here with the end position, which then passes on to super, so this does
        // not loop.
        if (selStart != length || selEnd != length) {
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
