/*
 * Asks the user to grant contacts access and, once it is granted, opens ProgressContansActivity.
 * The open button requests READ_CONTACTS on Android 6.0 and up, or goes straight on below that.
 * The grant arrives through onRequestPermissionsResult or onPermissionGranted, and both call
 * openContactsPage. The link text opens the system app-details screen so the permission can be
 * turned on by hand, and when ProgressContansActivity returns RESULT_OK this screen finishes.
 */
package com.elrevio.coin.circlev4.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

/**
 * Description: 开启通讯录
 */


public class Activity_OpenPermiss extends BaseActivity {

    /**
     * Taken from the "flag" extra in init and forwarded unchanged to ProgressContansActivity.
     */
    private String launchFlag;

    //-----------------基础控件模块-----------------
    @Bind(R.id.comment_freament_back)
    ImageView commentFreamentBack;
    @Bind(R.id.comment_freament_text)
    TextView commentFreamentText;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.btn_open)
    Button btnOpen;
    @Bind(R.id.comment_freament_right)
    TextView commentFreamentRight;


    //---------------------权限检查-----------------
    private boolean permissionGranted = false;

    /**
     * Request code for ProgressContansActivity; onActivityResult only acts on results carrying
     * this value.
     */
    private int requestCode = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_open_permiss;
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("开启通讯录");
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setText("进入首页");
        commentFreamentRight.setTextColor(getResources().getColor(R.color.main_color));
        // A flag of "1" hides the top-right shortcut to the main tab screen; a missing or
        // different flag leaves it visible.
        launchFlag = getIntent().getStringExtra("flag");
        if(! TextUtils.isEmpty(launchFlag)){
            //flag为"1"时不显示右上角按钮
            if(launchFlag.equals("1")){
                commentFreamentRight.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.comment_freament_back, R.id.comment_freament_right, R.id.tv_open, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                IntentUtils.getIntent(this, BetterTabMainActivity.class);
                break;
            case R.id.btn_open:
                requestContactsPermission();
                break;
            case R.id.tv_open:
                //跳转到系统应用详情页面去打开权限
                startActivity(createAppSettingsIntent());
                break;
            default:
                break;
        }
    }

    //返回去系统应用详情页面设置的页面
    private Intent createAppSettingsIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up open the app-details settings page for this package. The else-if covers
        // every older level, since anything below GINGERBREAD is FROYO or earlier, and uses the
        // legacy InstalledAppDetails screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return intent;
    }

    //申请权限
    private void requestContactsPermission(){
        //android6.0以上需要显示申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_CONTACTS};
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Code 101 must match the check in onRequestPermissionsResult, where the user's
                // answer is handled.
                ActivityCompat.requestPermissions(this, perms, 101);
            }else {
                // Already granted: skip the dialog and open the contacts page directly.
                permissionGranted = true;
                openContactsPage();
            }
        }else {
            //6.0以下默认有权限
            permissionGranted = true;
            openContactsPage();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode, String... perms) {
        // Shows a toast and clears permissionGranted; nothing is opened.
        ToastUtils.show("读取通讯录权限失败,请前去设置手动开启");
        permissionGranted = false;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Opens the contacts page when the base class reports a grant.
        openContactsPage();
    }

    private void openContactsPage(){
        Intent intent = new Intent(this, ProgressContansActivity.class);
        intent.putExtra("flag", launchFlag);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            // An empty grantResults, as when the request is interrupted, counts as a refusal.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
                openContactsPage();
            }else {
                ToastUtils.show("获取联系人的权限申请失败");
            }
        }
        // super is called after the local handling so the base class still sees the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == this.requestCode){
            // Only RESULT_OK closes this screen; a cancelled contacts page returns the user here
            // to try again.
            if(resultCode == RESULT_OK){
                finish();
            }
        }
    }
}
