/*
 * Lays out a grid of square images loaded with Glide from a list of addresses, a set number per
 * row with a fixed gap between cells. setList replaces the children. onMeasure and onLayout both
 * get the cell size from the inner width through cellSize: onMeasure sizes every child to that
 * square, and onLayout places the children row by row.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 九宫格图片：每行MAX_PER_ROW_COUNT张（默认3）的正方形图片，图片间隔pxImagePadding（px，默认10）。
 * 格子边长 = (宽 - 间隔 * (每行张数 - 1)) / 每行张数；高度为全部行的高度，布局里给了固定高度时按布局。
 */
public class MultiImageViewLayout extends ViewGroup {

    private int MAX_PER_ROW_COUNT = 3;
    private int pxImagePadding = 10;

    public MultiImageViewLayout(Context context) {
        super(context);
    }

    public MultiImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMAX_PER_ROW_COUNT(int count) {
        MAX_PER_ROW_COUNT = count;
        requestLayout();
    }

    public void setPxImagePadding(int padding) {
        pxImagePadding = padding;
        requestLayout();
    }

    /**
     * 图片地址，每个地址一张图
     */
    public void setList(List<String> list) {
        // Old images are dropped first, so a null list leaves the grid empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        for (String url : list) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            Glide.with(getContext()).load(url).apply(RequestOptions.centerCropTransform()).into(imageView);
        }
    }

    private int cellSize(int width) {
        // E.g. inner width 320, three per row, gap 10: (320 - 20) / 3 = 100 px cells; integer
        // division drops any remainder, which stays unused on the right.
        return (width - pxImagePadding * (MAX_PER_ROW_COUNT - 1)) / MAX_PER_ROW_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        // Ceiling division: 7 images at 3 per row give (7 + 2) / 3 = 3 rows.
        int rows = (count + MAX_PER_ROW_COUNT - 1) / MAX_PER_ROW_COUNT;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps lie only between rows; 3 rows of 100 px with a gap of 10 give 320 px, and no images
        // give 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * pxImagePadding;
        // Width is taken from the spec as given; resolveSize lets an exact height in the spec win
        // over the computed one and caps it under AT_MOST.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / MAX_PER_ROW_COUNT;
            int column = i % MAX_PER_ROW_COUNT;
            // Each step is one cell plus one gap; at 3 per row the fourth image (index 3) starts
            // row 1, column 0, so with 100 px cells its top is the padding plus 110.
            int left = getPaddingLeft() + column * (cell + pxImagePadding);
            int top = getPaddingTop() + row * (cell + pxImagePadding);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
