/*
 * Builds one GradientDrawable and keeps it as the owner view's background. The constructor reads
 * the fill color, corner radius, stroke width and stroke color from the RoundView attributes, and
 * update() copies them into the drawable and sets it on the view. After construction only the
 * stroke color can be changed, and each change redraws at once.
 */
package com.elrevio.coin.commonpart.widget.flycoroundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.elrevio.coin.R;

/**
 * 圆角控件的背景：背景色、圆角、描边，从RoundView属性读取，画成view的背景。
 * Shared by RoundTextView and RoundFrameLayout.
 */
class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    /**
     * 圆角为高度的一半（两端半圆）
     */
    private boolean isRadiusHalfHeight;

    RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        // Attributes not set in the layout fall back to a transparent fill and stroke, a zero
        // radius and a zero stroke width. The TypedArray is recycled once all values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = a.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        isRadiusHalfHeight = a.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        a.recycle();
        update();
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        update();
    }

    /**
     * Draws the background again with the current values; the half-height radius follows the
     * view's height, so the owner calls this when its size changes.
     */
    void update() {
        background.setColor(backgroundColor);
        // With isRadiusHalfHeight, a view 80px high gets a 40px radius. During construction the
        // height is still 0, so the radius stays 0 until the owner's onSizeChanged calls this
        // again.
        background.setCornerRadius(isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
