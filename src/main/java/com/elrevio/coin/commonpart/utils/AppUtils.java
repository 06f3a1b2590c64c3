/*
 * Reads facts about the running app from Android: its label, package name, version name and code,
 * status bar height, and whether a foreground process lists its package. The two version getters
 * share getPackageInfo, which turns a failed lookup into null so that each getter can fall back to
 * a default. The status bar and background checks take their context from AppCache instead of a
 * parameter.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elrevio.coin.commonpart.base.AppCache;

import java.util.List;

/**
 * 应用信息：名称、包名、版本、前后台
 */
public class AppUtils {

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 包名
     */
    public static String getpackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 版本名称，e.g. "3.2.0"；读不到时返回空字符串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup and a package with no versionName both give "", so callers never get
        // null here.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号（versionCode），读不到时返回 0
     */
    public static int getCurVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight() {
        Context context = AppCache.getContext();
        // getIdentifier returns 0 when the platform has no such dimen, and the next line turns
        // that into a height of 0 instead of a resource lookup that would throw.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 应用是否在后台：本进程不是前台进程时为 true
     */
    public static boolean isAppIsInBackground() {
        Context context = AppCache.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager or no process list there is nothing to show the app is in front,
        // so it counts as in the background.
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only foreground processes are checked, and the app counts as in front if any of them
            // lists this package in pkgList.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : process.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
