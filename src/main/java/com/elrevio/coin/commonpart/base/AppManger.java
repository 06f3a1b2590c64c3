/*
 * Open Activities sit in one static Stack, reached through a lazily created singleton. Each finish
 * method takes the Activity off the stack before finishing it. The class-based loops walk a copy,
 * so those removals do not break the iteration.
 */
package com.elrevio.coin.commonpart.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈，用于关闭其他页面或退出应用
 */
public class AppManger {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManger instance;

    private AppManger() {
    }

    /**
     * 单例
     */
    public static AppManger getAppManager() {
        if (instance == null) {
            instance = new AppManger();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public void addActivity(Activity activity) {
        // Adding the same Activity twice keeps a single entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 栈中所有 Activity，最早打开的在前
     */
    public Stack<Activity> getAllActivity() {
        // This is the live stack, not a copy, so a caller that changes it changes the manager's
        // state.
        return activityStack;
    }

    /**
     * 移出栈并关闭（已在关闭的不再调用 finish）
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭指定类名的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // A copy is used because finishActivity removes entries from activityStack during the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭除指定类以外的所有 Activity
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAllActivity() {
        // Removal goes through the iterator, so the loop can go on after each entry is removed.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            iterator.remove();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
