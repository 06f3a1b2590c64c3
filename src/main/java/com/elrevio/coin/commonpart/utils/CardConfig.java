/*
 * Holds the static settings for a stacked card layout. They stay at zero until init is called with
 * a Context.
 */
package com.elrevio.coin.commonpart.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Description:卡片布局相关配置参数
 */
public class CardConfig {
    public static int MAX_SHOW_COUNT;//显示卡片数量
    public static float SCALE_GAP;//下一个卡片与上一张卡片缩放比例差值
    public static int TRANS_Y_GAP;//下一个卡片相对于上一个卡片平移的Y值
    public static float MAX_ROATATION;//旋转角度

    /**
     * 初始化获取卡片配置相关参数
     * @param context
     */
    public static void init(Context context) {
        MAX_SHOW_COUNT = 3;
        SCALE_GAP = .05f;
        // 22dp is converted to pixels for the current screen and truncated. At density 3.0 this is
        // 66.
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, context.getResources().getDisplayMetrics());
        MAX_ROATATION = 30;
    }
}
