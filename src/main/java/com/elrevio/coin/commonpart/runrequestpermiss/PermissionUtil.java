/*
 * Runs runtime permission requests through one process-wide singleton. request() stores the
 * context, permissions, code and callback in fields and drops permissions already held. It then
 * either reports success at once or starts HelpActivity to show the system dialog. HelpActivity
 * sends the system result into onRequestPermissionResult. That method passes it on to the calling
 * Activity or Fragment and splits the denials into rationale and plain-denied groups for the
 * callback. All state lives in the singleton's fields, so a new request overwrites the fields of
 * one still in progress.
 */
package com.elrevio.coin.commonpart.runrequestpermiss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请工具包
 */
public class PermissionUtil {

    //本地全局方法---------------------------------------------------------------------获取实例
    private volatile static PermissionUtil instance;
    /**
     * Double-checked locking: the volatile field ensures that a thread skipping the lock never
     * sees a half-built instance.
     */
    public static PermissionUtil getInstance(){
        if(instance==null){
            synchronized (PermissionUtil.class){
                if(instance==null){
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    //定义全局变量---------------------------------------------------------------------
    private Context mContext;
    private Fragment mFragment;
    private String[] mPermissions;
    private int mRequestCode;
    private PermissionResultCallBack mPermissionResultCallBack;
    /**
     * Holds the permissions not yet granted, in the same order as the rebuilt mPermissions;
     * results are indexed against this list.
     */
    private List<PermissionInfo_s> mPermissionListNeedReq;

    //定义方法---------------------------------------------------------------------权限申请对外入口（在Fragment中使用）
    public void request(Fragment fragment,String[] permissions,int requestCode ,PermissionResultCallBack permissionResultCallBack){
        // mFragment is set after the Activity entry clears it, so only this request forwards
        // results to this fragment.
        request(fragment.getActivity(),permissions,requestCode,permissionResultCallBack);
        mFragment = fragment;
    }

    //定义方法---------------------------------------------------------------------权限申请对外入口（在Activity中使用）
    public void request(Context context,String[] permissions,int requestCode ,PermissionResultCallBack permissionResultCallBack){
        //锁定主线程
        if(Looper.myLooper() != Looper.getMainLooper()){
            // Calls from any other thread throw, so the shared fields are only touched from the
            // main thread.
            throw new RuntimeException("request permission only can run in MainThread!");
        }
        if(permissions.length==0){
            // An empty array returns before any field changes, and the callback is never called.
            return;
        }
        mContext = context;
        // Cleared so a fragment from an earlier request does not get this result; the fragment
        // entry sets it again after this method returns.
        mFragment = null;
        mPermissions = permissions;
        mRequestCode = requestCode;
        mPermissionResultCallBack = permissionResultCallBack;
        // A fresh list for each request; needToRequest fills it.
        mPermissionListNeedReq = new ArrayList<>();
        //android 6.0以下处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //检查所有权限是否都已授权
            if(needToRequest()){
                //返回拒绝
                onDenied(null,requestCode);
            }else{
                //返回同意
                onGranted(requestCode);
            }
            // Below 6.0 no dialog is shown: a missing permission is reported through onDenied with
            // an empty name array, otherwise through onGranted.
            return;
        }
        //android 6.0以上处理
        if(needToRequest()){
            // Only starts HelpActivity; the outcome arrives later through
            // onRequestPermissionResult.
            requestPermissions();
        }else{
            //返回同意
            onGranted(requestCode);
        }
    }

    private void requestPermissions(){
        // mPermissions has already been cut down by needToRequest, so the dialog asks only for
        // permissions not yet held.
        Intent intent = new Intent(mContext, HelpActivity.class);
        intent.putExtra("permissions",mPermissions);
        intent.putExtra("requestCode",mRequestCode);
        //mContext不一定是Activity, 需要FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Collects the permissions that are not granted and replaces mPermissions with them. For
     * example, {CAMERA, LOCATION} with CAMERA already held leaves mPermissions as {LOCATION} and
     * returns true.
     */
    private boolean needToRequest(){
        int index=0;
        //创建待请求的权限集合
        for(String i:mPermissions){
            if(ContextCompat.checkSelfPermission(mContext,i) != PackageManager.PERMISSION_GRANTED){
                PermissionInfo_s permissionInfo = new PermissionInfo_s(i);
                // The rationale flag can only become true when mContext is an Activity; for any
                // other Context it stays false.
                if(mContext instanceof Activity && ActivityCompat.shouldShowRequestPermissionRationale((Activity)mContext,i)){
                    permissionInfo.setRationalNeed(true);
                }
                mPermissionListNeedReq.add(permissionInfo);
            }
        }
        //重构mPermissions数组
        if(mPermissionListNeedReq.size()>0){
            // Rebuilt in list order so that index i in the system result matches index i in
            // mPermissionListNeedReq.
            mPermissions = new String[mPermissionListNeedReq.size()];
            for (index=0;index<mPermissionListNeedReq.size();index++){
                mPermissions[index] = mPermissionListNeedReq.get(index).getName();
            }
            return true;
        }else{
            return false;
        }
    }

    //定义方法---------------------------------------------------------------------请求和回调交给处理类
    /**
     * 权限回调结果的处理：
     *  1.如果mContext是Activity,交由 activity 的回调方法处理权限回调结果
     *  2.如果在 byfragment 方式下,交由 fragment 的回调方法处理权限回调结果
     *  之后统一回调 PermissionResultCallBack
     */
    protected void onRequestPermissionResult(int requestCode,String[] permissions,int[] grantResults){
        //验证请求码是否相同
        if(requestCode==mRequestCode){
            //								1、如果在 bycontext 方式下,交由 activity 的回调方法处理权限回调结果（不建议）
            if(mContext!=null && mContext instanceof Activity){
                ((Activity)mContext).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            //								2、如果在 byfragment 方式下,交由 fragment 的回调方法处理权限回调结果（建议）
            if(mFragment!=null){
                // The caller's own callback runs first, then the PermissionResultCallBack below.
                mFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            //遍历回调结果
            List<PermissionInfo_s> permissionListNeedRational = new ArrayList<>();
            List<PermissionInfo_s> permissionListNeedDenied = new ArrayList<>();
            // An empty result leaves this false and skips the loop, so no callback runs.
            boolean isAllGranted = grantResults.length > 0;
            for(int i = 0 ;i< permissions.length;i++){
                if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                    isAllGranted = false;
                    // For example, list [CAMERA (rationale), LOCATION] with both denied calls
                    // showRational with [CAMERA], then onDenied with [LOCATION], and does not call
                    // onGranted.
                    if(mPermissionListNeedReq.get(i).isRationalNeed()){
                        permissionListNeedRational.add(mPermissionListNeedReq.get(i));
                    }else{
                        permissionListNeedDenied.add(mPermissionListNeedReq.get(i));
                    }
                }
            }
            // Rationale and denial callbacks can both run for one result, rationale first.
            if(permissionListNeedRational.size()!=0){
                showRational(permissionListNeedRational,requestCode);
            }
            if(permissionListNeedDenied.size()!=0){
                onDenied(permissionListNeedDenied,requestCode);
            }
            if(isAllGranted){
                onGranted(requestCode);
            }
            return;
        }
        // A result whose request code differs from the stored one is ignored, with no callback.
        return;
    }

    //定义方法---------------------------------------------------------------------处理权限回调
    private void onGranted(int requestCode){
        if(mPermissionResultCallBack!=null){
            // With a null callback the result is dropped.
            mPermissionResultCallBack.onPermissionGranted(requestCode);
        }
        return;
    }

    private void onDenied(List<PermissionInfo_s> permissionListNeedReq,int requestCode){
        String[] PermissionName = null;
        if(permissionListNeedReq!=null && permissionListNeedReq.size()!=0){
            PermissionName = new String[permissionListNeedReq.size()];
            for(int i=0 ; i<permissionListNeedReq.size() ; i++){
                PermissionName[i] = permissionListNeedReq.get(i).getName();
            }
        }else{
            // Callers get an empty array, never null.
            PermissionName = new String[0];
        }
        if(mPermissionResultCallBack!=null){
            mPermissionResultCallBack.onPermissionDenied(requestCode,PermissionName);
        }
    }

    private void showRational(List<PermissionInfo_s> permissionListNeedReq,int requestCode){
        String[] PermissionName = null;
        if(permissionListNeedReq!=null && permissionListNeedReq.size()!=0){
            PermissionName = new String[permissionListNeedReq.size()];
            for(int i=0 ; i<permissionListNeedReq.size() ; i++){
                PermissionName[i] = permissionListNeedReq.get(i).getName();
            }
        }else{
            // An empty list returns without calling onRationalShow.
            return;
        }
        if(mPermissionResultCallBack!=null){
            mPermissionResultCallBack.onRationalShow(requestCode,PermissionName);
        }
    }




}
