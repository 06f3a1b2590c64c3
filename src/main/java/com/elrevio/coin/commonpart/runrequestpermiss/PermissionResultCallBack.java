/*
 * Lets PermissionUtil report a request's outcome; on devices below 6.0 onPermissionDenied gets an
 * empty name array.
 */
package com.elrevio.coin.commonpart.runrequestpermiss;

/**
 * 权限回调接口
 */
public interface PermissionResultCallBack {

    /**
     * Called only when every still-missing permission ends up granted.
     */
    void onPermissionGranted(int requestCode_s);

    /**
     * 权限被拒绝且需要向用户说明申请理由时回调
     * @param requestCode_s
     * @param permissionName 被拒绝且需要说明理由的权限名
     */
    void onRationalShow(int requestCode_s,String... permissionName);

    void onPermissionDenied(int requestCode_s,String... permissionName);

}
