/*
 * Keeps share settings in one lazily created instance and in static fields, and opens bottom share
 * dialogs for the most recently given activity. Callers get the instance through getIntenct, set
 * flags, type, bundle or share list on it, then call one of the open methods. Because getIntenct
 * stores the activity in the static mContext each time, it must run before any open method, or
 * mContext is still null. Each open method hides the DialogMoveUtils popup first, then builds and
 * shows a ShareBottomDialog or DialogBottomShared on mContext.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Activity;
import android.os.Bundle;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.widget.DialogBottomShared;
import com.elrevio.coin.commonpart.widget.ShareBottomDialog;

import java.util.ArrayList;

public class SharedUtils {
    public static  int SHARED_FRIEND = 0x1111;
    public static  int SHARED_CIRCLE = 0x1112;

    //分享的类型
    public static ArrayList<String> sharedEnums = new ArrayList<>();

    private  int posterType;

    private static int sharedType;
    private static int type;

    private String bookUrl;

    /**
     * Static even though its setter and getter are instance methods, so the single value survives
     * across getIntenct calls.
     */
    private static Bundle bundle;

    /**
     * Overwritten on every getIntenct call, so the open methods always use the activity passed
     * last.
     */
    public static Activity mContext;
    public static SharedUtils sharedUtils;
    public static boolean isshowmyfriends;
    public static boolean isshowcircle;
    public static boolean isshowmyfriends() {
        return isshowmyfriends;
    }

    public static void setIsshowmyfriends(boolean isshowmyfriends) {
        SharedUtils.isshowmyfriends = isshowmyfriends;
    }


    public static boolean isshowcircle() {
        return isshowcircle;
    }


    //是否显示图片分享
    public boolean isShowPicture = false;

    public boolean isShowPicture() {
        return isShowPicture;
    }

    public void setIsShowPicture(boolean showPicture) {
        this.isShowPicture = showPicture;
    }

    public static void setIsshowcircle(boolean isshowcircle) {
        SharedUtils.isshowcircle = isshowcircle;
    }


    public  int getPosterType() {
        return posterType;
    }

    public  void setPosterType(int posterType) {
        this.posterType = posterType;
    }

    public int getSharedType() {
        return sharedType;
    }

    public void setSharedType(int sharedType) {
        this.sharedType = sharedType;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    /**
     * The context is stored even when the instance already exists, so a later call with another
     * activity retargets all following dialogs.
     */
    public static SharedUtils getIntenct(Activity context) {
        mContext = context;
        if (null == sharedUtils) {
            sharedUtils = new SharedUtils();
        }
        return sharedUtils;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setBundle(Bundle bundle) {
        SharedUtils.bundle = bundle;
    }

    /**
     * 设置分享类型
     */
    public void shareTyeList(ArrayList<String> list) {
        // Clearing first, then copying, means the old entries never mix with the new ones, and
        // later edits to the caller's list do not reach sharedEnums; a null list leaves
        // sharedEnums empty and then throws from addAll.
        sharedEnums.clear();
        sharedEnums.addAll(list);
    }

    

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * 打开分享
     */
    public void openShared(String title, String text, String url, String img) {

        // Shows nothing while the activity is being finished or is destroyed, so no dialog is
        // attached to a window that is going away.
        if (!mContext.isDestroyed()&&!mContext.isFinishing()){

            // The popup is looked up through the application context from AppCache rather than
            // through mContext.
            DialogMoveUtils.getInstance(AppCache.getContext()).hidePopupWindow();


            ShareBottomDialog dialog = new ShareBottomDialog(mContext, R.style.custombootom);
            // The empty first argument is the slot where openSharedMusic passes its extra mUrl;
            // otherwise both methods build the same dialog.
            dialog.ShareBottomDialog(mContext, "", title, text, url, img);
            dialog.show();
        }


    }

    //音乐分享
    public void openSharedMusic(String title, String text, String url, String img, String mUrl) {

        DialogMoveUtils.getInstance(AppCache.getContext()).hidePopupWindow();


        // Same steps as openShared, but shown without checking whether the activity is finishing
        // or destroyed.
        ShareBottomDialog dialog = new ShareBottomDialog(mContext, R.style.custombootom);
        dialog.ShareBottomDialog(mContext, mUrl, title, text, url, img);
        dialog.show();
    }

    /**
     * 打开分享，分享类型自定义
     */
    public void openShared(Integer[] shraedType, String title, String text, String url, String img) {

        DialogMoveUtils.getInstance(AppCache.getContext()).hidePopupWindow();

        // This dialog takes the caller's array of share type codes directly instead of reading
        // sharedEnums.
        DialogBottomShared dialog = new DialogBottomShared(mContext, R.style.custombootom);
        dialog.ShareBottomDialog(shraedType, mContext, title, text, url, img);
        dialog.show();
    }
}
