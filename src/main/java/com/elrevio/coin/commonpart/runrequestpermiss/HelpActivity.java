/*
 * Hosts the system permission dialog for PermissionUtil. It reads the permission names and request
 * code from the intent that launched it and asks the system for them. When the system replies, it
 * hands the result to the PermissionUtil singleton and closes itself. onNewIntent takes the same
 * path, so a new launch while it is still open makes a fresh request.
 */
package com.elrevio.coin.commonpart.runrequestpermiss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.elrevio.coin.commonpart.base.BaseActivity;

/**
 * 申请权限的Activity, 用于接收系统权限申请结果
 * 在权限申请回调后被销毁
 */
public class HelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent){
        handleIntent(intent);
    }

    private void handleIntent(Intent intent){
        // PermissionUtil.requestPermissions always puts both extras, so the fallback code 42
        // applies only to launches that omit "requestCode".
        ActivityCompat.requestPermissions(
                        this
                        ,intent.getStringArrayExtra("permissions")
                        ,intent.getIntExtra("requestCode",42));
    }

    @Override
    protected int addChildView() {
        return 0;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        PermissionUtil.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults);
        // Finishing here limits the activity to one request and its reply; PermissionUtil starts
        // it again for the next request.
        finish();
    }

    
}
