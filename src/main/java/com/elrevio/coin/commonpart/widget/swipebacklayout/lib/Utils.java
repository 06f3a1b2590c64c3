package com.elrevio.coin.commonpart.widget.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;

/**
 * 滑动返回用到的窗口转换：窗口半透明时，滑开当前页面能看到下面的页面。
 */
public class Utils {

    /**
     * Static helpers only.
     */
    private Utils() {
    }

    /**
     * 把activity的窗口转为半透明。Activity.setTranslucent needs Android 11 (API 30); on older
     * systems the window stays opaque and the swipe shows the window background.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        // Below R both methods do nothing, so the drag callbacks can call them on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    /**
     * 把activity的窗口转回不透明（滑动没有关闭页面时）
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(false);
        }
    }
}
