/*
 * Draws a vertical strip of 27 labels, A to Z then #, each in an equal slice of the view height,
 * and turns touches on the strip into letter choices. A down or move event maps the touch Y to a
 * slice index. When that index changes and is in range, the listener gets the letter, the optional
 * overlay shows it, and the strip redraws with that letter in the pressed color. An up or cancel
 * event clears the choice and hides the overlay. The listener and the overlay are optional and can
 * be set in either order.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;

/**
 * 联系人列表右侧的字母索引条：A到Z和#（PinyinUtils.getFirstLetter的分组）。手指按下或滑过一个字母时
 * 通知监听者，并在浮层上放大显示这个字母，抬起后浮层消失。
 */
public class SideLetterPersonNameBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int pressedColor;
    /**
     * Index of the highlighted letter in LETTERS, or -1 while no finger is down; onDraw colors
     * that index.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterPersonNameBar(Context context) {
        this(context, null);
    }

    public SideLetterPersonNameBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.color_707070);
        pressedColor = ContextCompat.getColor(context, R.color.main_color);
        // 11sp is converted to pixels, so the text follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 按下时放大显示字母的浮层
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? pressedColor : normalColor);
            // y is the text baseline: the slice centre minus the average of ascent (negative) and
            // descent, which centres each glyph in its slice. With a height of 540, each slice is
            // 20px and the first letter is centred at 10.
            float y = singleHeight * i + singleHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540, a touch at y=65 gives 65/540*27 = 3.25, truncated to 3, which is
        // "D". The cast truncates toward zero, so a touch slightly above the top gives 0. A Y past
        // the bottom gives 27 or more and fails the range check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of letter is reported, so sliding within one letter does not move
                // the list again.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                // Returning true on ACTION_DOWN keeps the following move and up events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        // Any other action is left to the default View handling.
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
