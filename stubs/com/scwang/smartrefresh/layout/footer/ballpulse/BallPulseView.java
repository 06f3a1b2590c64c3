/*
 * Draws three balls centred in the view. While idle they are full size in the normal colour. After
 * startAnim they turn the animating colour, and each scales between 30% and 100% of its radius
 * over a 750 ms cycle, a third of a cycle behind the one before. This lasts until stopAnim or
 * detaching clears the animator.
 */
package com.scwang.smartrefresh.layout.footer.ballpulse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's BallPulseView: three balls side by side that, while
 * animating, grow and shrink one after another in the animating colour.
 */
public class BallPulseView extends View {

    private static final int BALLS = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSpacing;
    private int mNormalColor = 0xffeeeeee;
    private int mAnimatingColor = 0xffe75946;
    private ValueAnimator mAnimator;

    public BallPulseView(Context context) {
        this(context, null);
    }

    public BallPulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * BALLS + (int) mSpacing * (BALLS - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = (Math.min(getWidth(), getHeight() * BALLS) - mSpacing * (BALLS - 1)) / (2f * BALLS);
        float fraction = mAnimator != null ? mAnimator.getAnimatedFraction() : 0;
        mPaint.setColor(mAnimator != null ? mAnimatingColor : mNormalColor);
        for (int i = 0; i < BALLS; i++) {
            // Each ball runs a third of a period behind the one before it.
            float phase = (fraction + 1f - i / (float) BALLS) % 1f;
            float scale = mAnimator != null ? 0.3f + 0.7f * Math.abs(1f - 2f * phase) : 1f;
            float cx = getWidth() / 2f + (i - 1) * (2 * radius + mSpacing);
            canvas.drawCircle(cx, getHeight() / 2f, radius * scale, mPaint);
        }
    }

    public void setNormalColor(@ColorInt int color) {
        mNormalColor = color;
        invalidate();
    }

    public void setAnimatingColor(@ColorInt int color) {
        mAnimatingColor = color;
        invalidate();
    }

    /**
     * Sets both colours.
     */
    public void setIndicatorColor(@ColorInt int color) {
        mNormalColor = color;
        mAnimatingColor = color;
        invalidate();
    }

    public void startAnim() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 1);
            mAnimator.setDuration(750);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    invalidate();
                }
            });
            mAnimator.start();
        }
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
