/*
 * A ScrollView whose measured height is capped at three quarters of the screen height. It does
 * this by replacing the incoming height spec with an AT_MOST spec. Shorter content still wraps.
 * The context must be an Activity so the display can be read. Otherwise the cast fails, the
 * exception is printed, and the parent's original spec is used unchanged.
 */
package com.elrevio.coin.commonpart.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ScrollView;

/**
 * 自定义ScrollView，最大高度为屏幕高度的3/4
 */
public class CustomScrollView extends ScrollView {
    private Context mContext;

    public CustomScrollView(Context context) {
        super(context);
        init(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try{
            // A non-Activity context throws ClassCastException here, which skips the cap entirely.
            Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            d.getMetrics(dm);
            // 获取屏幕高度
            int screenHeight = dm.heightPixels;
            // 根据屏幕尺寸生成最大的MeasureSpec,设置控件的最大高度为屏幕的3/4
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight * 3 / 4,
                    MeasureSpec.AT_MOST);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The parent's height mode is discarded, so even an exact height becomes only an upper
        // bound. For example, a 1920 px screen gives a cap of 1920*3/4 = 1440.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
