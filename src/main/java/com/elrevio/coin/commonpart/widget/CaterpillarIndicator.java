/*
 * Horizontal row of equal-width TextView titles tied to a ViewPager, with an indicator line drawn
 * below them. init builds the titles and registers this view as the pager's page-change listener.
 * From then on, onPageScrolled feeds currentPosition and positionOffset to dispatchDraw, which
 * stretches and moves the line, while onPageSelected recolours the titles. Clicking a title moves
 * the pager to the page index stored in the title's tag.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrevio.coin.R;

import java.util.List;

/**
 * 跟随ViewPager的标题栏：一排等宽的标题，下面一条指示线。翻页时指示线像毛毛虫一样先伸长前端、
 * 再收回后端，点标题翻到那一页。
 */
public class CaterpillarIndicator extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final float lineHeight;
    private final float lineWidth;
    private final int selectedColor;
    private final int normalColor;

    private ViewPager viewPager;
    private int count;
    private int currentPosition;
    private float positionOffset;

    public CaterpillarIndicator(Context context) {
        this(context, null);
    }

    public CaterpillarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        lineHeight = dp(3);
        lineWidth = dp(20);
        selectedColor = ContextCompat.getColor(context, R.color.main_color);
        normalColor = ContextCompat.getColor(context, R.color.color_707070);
        linePaint.setColor(selectedColor);
    }

    /**
     * 标题是什么
     */
    public static class TitleInfo {
        private String name;

        public TitleInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 建起count个标题并跟随viewPager，selected为开始选中的一页
     */
    public void init(int count, int selected, List<TitleInfo> titles, ViewPager viewPager) {
        // Clears titles from any earlier init. titles must hold at least count entries, or get(i)
        // throws.
        removeAllViews();
        this.count = count;
        this.currentPosition = selected;
        this.viewPager = viewPager;
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(getContext());
            title.setText(titles.get(i).getName());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // This index in the tag is what onClick sends to the pager.
            title.setTag(i);
            title.setOnClickListener(this);
            // Width 0 with weight 1 gives every title an equal share of the row, which
            // dispatchDraw relies on when it divides the width by count.
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // Moves the pager only when it is on another page, so a pager that already matches is not
        // scrolled.
        if (viewPager.getCurrentItem() != selected) {
            viewPager.setCurrentItem(selected);
        }
        setTitleColors();
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (viewPager != null) {
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the left page of the pair in view. Going back from page 2 to page 1
        // gives position 1 with the offset falling from 1 to 0, so the line runs the same path
        // backward.
        this.currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        // With the offset reset to 0, the line rests under the chosen title until the next scroll
        // callback; title colours change only here.
        positionOffset = 0;
        setTitleColors();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setTitleColors() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == currentPosition ? selectedColor : normalColor);
        }
    }

    /**
     * The line sits under the middle of its tab. In the first half of a page turn its front end runs
     * to the next tab while the back stays; in the second half the back follows.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the line is painted over them.
        super.dispatchDraw(canvas);
        // With no titles there is nothing to draw, and this also avoids dividing by zero.
        if (count == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / count;
        // With width 1080, count 3 and a 60 px line, tabWidth is 360, and the line at rest on page
        // 0 spans 150 to 210.
        float start = tabWidth * currentPosition + (tabWidth - lineWidth) / 2;
        float left = start;
        float right = start + lineWidth;
        if (positionOffset < 0.5f) {
            // The front end moves first: at offset 0.25, right grows by 180 to 390; at 0.5 it
            // reaches 570, the right edge of the resting line under the next tab.
            right += tabWidth * positionOffset * 2;
        } else {
            // Then the back end follows: left starts at 150 at offset 0.5, is 330 at 0.75, and
            // reaches 510 at 1 with right at 570, the rest position for page 1, so the two halves
            // meet with no jump.
            left += tabWidth * (positionOffset - 0.5f) * 2;
            right += tabWidth;
        }
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // A corner radius of half the height gives the line round ends.
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, linePaint);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
