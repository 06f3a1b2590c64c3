package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent: nothing is sent anywhere in this build; with debug
 * mode on, each page's visit is written to the log with how long it lasted.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static boolean sDebug;
    private static final Map<String, Long> sPageStarts = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /**
     * Whether activities are counted as pages by themselves; the callers count pages themselves.
     */
    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static synchronized void onPageStart(String page) {
        sPageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = sPageStarts.remove(page);
        if (sDebug && start != null) {
            Log.d(TAG, page + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    /**
     * Does nothing here; Umeng's agent starts counting a session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
