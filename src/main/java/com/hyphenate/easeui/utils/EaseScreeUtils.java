/*
 * Loads the display metrics from the application context into a static field, so screen size,
 * status bar height and dp/px conversions can be read from anywhere. getInstance builds one shared
 * instance from the first context it gets and ignores the contexts passed later. The static dp2px
 * reads the same static metrics, so it only uses real screen values after getInstance has run
 * once.
 */
package com.hyphenate.easeui.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Class：屏幕管理   可在Application中初始化后全局调用
 */

public class EaseScreeUtils {

    private static DisplayMetrics mMetrics = new DisplayMetrics();
    private static EaseScreeUtils instance;

    private Context context;


    private EaseScreeUtils(Context context){
        // The application context is kept rather than the caller's, so the long-lived static
        // instance does not hold an Activity.
        this.context=context.getApplicationContext();
        mMetrics=this.context.getResources().getDisplayMetrics();
    }

    public static EaseScreeUtils getInstance(Context context){

        if(instance==null){
            instance=new EaseScreeUtils(context);
        }
        return instance;
    }
    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dip) {
        // The context argument is not used; the static metrics decide the result. Adding 0.5
        // rounds positive values to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28.
        return (int) (dip * mMetrics.density + 0.5f);
    }

    /**
     * 获取手机屏幕高度
     */
    public int getScreenHeight() {
        return  mMetrics.heightPixels;
    }

    /**
     * 获取手机屏幕宽度
     */
    public int getScreenWidth(){

        return mMetrics.widthPixels;
    }

    /**
     * dip 转 px
     */
    public   int dip2px(float dipValue) {
        return (int) (dipValue * mMetrics.density + 0.5f);
    }

    /**
     * px 转 dip
     */
    public   int px2dip(float pxValue) {
        // 30px at density 2.75 gives 10.9 + 0.5 = 11.4, which truncates to 11dp.
        return (int) (pxValue / mMetrics.density + 0.5f);
    }


    /**
     * 获取状态栏高度
     */
    public   int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name. An id of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public boolean isScreenOff(){
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        Log.e("KeyguardManager",""+km.inKeyguardRestrictedInputMode());
        // Returns true while the keyguard restricts input, such as when the lock screen is
        // showing.
        return km.inKeyguardRestrictedInputMode();
    }
}
