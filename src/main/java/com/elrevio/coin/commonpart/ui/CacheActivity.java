package com.elrevio.coin.commonpart.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：缓存一组连续打开的页面（如举报：原因列表、行为列表、举报内容），流程完成后一起关闭<p>
 * Not a screen itself: each page of the flow adds itself in init(), and the last page closes them
 * all with finishActivity().
 */
public class CacheActivity {

    /**
     * Static, so the pages stay referenced for the whole process until finishActivity clears the
     * list.
     */
    private static List<Activity> activityList = new ArrayList<>();

    /**
     * 加入缓存；同一页面只加一次
     */
    public static void addActivity(Activity activity) {
        // Adding the same page again is ignored, so each page is finished at most once.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭缓存的全部页面并清空
     */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            // Pages the user already backed out of are finishing or gone; finish() is skipped for
            // them.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop because removing entries inside a for-each would
        // throw ConcurrentModificationException.
        activityList.clear();
    }
}
