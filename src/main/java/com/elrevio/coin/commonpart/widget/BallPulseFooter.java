/*
 * Serves as a SmartRefreshLayout load-more footer that stacks a pulsing-ball view and a done text
 * in the same centered spot, showing one of them at a time. setLoadmoreFinished switches between
 * the two, onStartAnimator starts the pulse, and onFinish stops it and returns how long the layout
 * waits. Colors and spinner style come from the library's BallPulseFooter attributes or from the
 * chained setters at the bottom.
 */
package com.elrevio.coin.commonpart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrevio.coin.commonpart.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ballpulse.BallPulseView;

public class BallPulseFooter extends RelativeLayout implements RefreshFooter {
    private BallPulseView mBallPulseView;
    private TextView finishloadtext;
    /**
     * Static and public, so a new value reaches every footer the next time
     * setLoadmoreFinished(true) runs, since that call resets the text from it.
     */
    public static String REFRESH_FOOTER_ALLLOADED = "没有更多数据了";
    protected int mBackgroundColor = Color.TRANSPARENT;
    /**
     * Holds the last value given to setLoadmoreFinished and decides both which child shows and
     * what onFinish returns.
     */
    protected boolean mLoadmoreFinished = false;

    protected int mFinishDuration = 500;
    protected RefreshKernel mRefreshKernel;
    private SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public BallPulseFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mBallPulseView = new BallPulseView(context);
        finishloadtext = new TextView(context);
        finishloadtext.setId(android.R.id.widget_frame);
        finishloadtext.setTextColor(0xff666666);
        finishloadtext.setText(REFRESH_FOOTER_ALLLOADED);
        finishloadtext.setTextSize(16);
        this.setMinimumHeight(ScreenUtil.getInstance(context).dip2px(60));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(finishloadtext, layoutParams);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        // Both children are centered in the same spot; the text is added first, so the ball view
        // draws over it, and visibility keeps only one in view.
        addView(mBallPulseView, layoutParams);
        finishloadtext.setVisibility(GONE);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);

        int colorNormal = ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, Color.TRANSPARENT);
        int colorAnimating = ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, Color.TRANSPARENT);

        // Transparent acts as not set: the ball view keeps its own colors unless the attribute
        // gives a non-transparent value, so a transparent color can't be chosen this way.
        if (colorNormal != Color.TRANSPARENT) {
            mBallPulseView.setNormalColor(colorNormal);
        }
        if (colorAnimating != Color.TRANSPARENT) {
            mBallPulseView.setAnimatingColor(colorAnimating);
        }
        // The attribute is read as an index into SpinnerStyle.values(), defaulting to Translate's
        // ordinal; a value outside the enum's range throws ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];

        ta.recycle();
    }

    //<editor-fold desc="RefreshFooter">
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        // Acts only on a change, so repeated calls with the same value leave the views alone; it
        // returns true either way.
        if (mLoadmoreFinished != finished) {
            mLoadmoreFinished = finished;
            if (finished) {
                finishloadtext.setText(REFRESH_FOOTER_ALLLOADED);
                finishloadtext.setVisibility(VISIBLE);
                mBallPulseView.setVisibility(GONE);
            } else {

                finishloadtext.setVisibility(GONE);
                mBallPulseView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // With two or more colors, colors[1] is the resting color and colors[0] the animating one;
        // with one, the resting color is colors[0] under white at alpha 0x99, so 0xff000000 gives
        // 0xff999999. An empty array changes nothing.
        if (colors.length > 1) {
            mBallPulseView.setNormalColor(colors[1]);
            mBallPulseView.setAnimatingColor(colors[0]);
        } else if (colors.length > 0) {
            mBallPulseView.setNormalColor(ColorUtils.compositeColors(0x99ffffff, colors[0]));
            mBallPulseView.setAnimatingColor(colors[0]);
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // mBackgroundColor is transparent unless setBackgroudColor ran before this call, and the
        // kernel receives it only here.
        mRefreshKernel = kernel;
        mRefreshKernel.requestDrawBackgoundForFooter(mBackgroundColor);
    }

    /**
     * Drag, release and state callbacks do nothing; the footer only reacts when the animation
     * starts and finishes.
     */
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {

    }

    @Override
    public void onLoadmoreReleased(RefreshLayout layout, int footerHeight, int extendHeight) {

    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int footerHeight, int extendHeight) {
        // Shows the ball view and hides the text whatever mLoadmoreFinished holds, then starts the
        // pulse.
        mBallPulseView.setVisibility(VISIBLE);
        finishloadtext.setVisibility(GONE);
        mBallPulseView.startAnim();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // While more data can load the pulse stops and the layout waits mFinishDuration, 500 by
        // default; once all is loaded it returns 0.
        if (!mLoadmoreFinished) {
            mBallPulseView.stopAnim();
            return mFinishDuration;
        } else {
            return 0;
        }
    }

    //<editor-fold desc="API">
    public BallPulseFooter setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        // Read by the layout through getSpinnerStyle and overrides any style taken from the
        // attributes.
        this.mSpinnerStyle = mSpinnerStyle;
        return this;
    }

    public BallPulseFooter setIndicatorColor(@ColorInt int color) {
        mBallPulseView.setIndicatorColor(color);
        return this;
    }

    public BallPulseFooter setNormalColor(@ColorInt int color) {
        mBallPulseView.setNormalColor(color);
        return this;
    }

    public BallPulseFooter setAnimatingColor(@ColorInt int color) {
        mBallPulseView.setAnimatingColor(color);
        return this;
    }

    public BallPulseFooter setFinishTextSize(int size) {
        finishloadtext.setTextSize(size);
        return this;
    }

    public BallPulseFooter setFinishTextColor(@ColorInt int color) {
        finishloadtext.setTextColor(color);
        return this;
    }

    public BallPulseFooter setBackgroudColor(@ColorInt int color) {
        mBackgroundColor = color;
        this.setBackgroundColor(mBackgroundColor);
        return this;
    }


}
