/*
 * Asks the user to turn on the system "display over other apps" permission and then closes itself.
 * It has no content of its own: addChildView returns 0, sliding and the popup are turned off, and
 * onClick and onMessage do nothing. All of its work is the dialog built in init. Either dialog
 * button finishes the activity, and the confirm button first opens the platform's
 * overlay-permission settings screen.
 */
package com.elrevio.coin.commonpart.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elrevio.coin.commonpart.utils.LogUtils;

public class Activity_CheckMusicPremiss extends BaseActivity {

    @Override
    protected int addChildView() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected boolean isShowPop() {
        return false;
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    protected void init() {
        // The dialog can be cancelled with back or an outside touch, and no cancel listener is
        // set. Closing it that way dismisses only the dialog and leaves this empty activity open,
        // unlike the two buttons.
        new AlertDialog.Builder(Activity_CheckMusicPremiss.this).setTitle("提示")
                .setMessage("检测到您未开启“悬浮窗”权限,可能会导致功能不能正常使用，" +
                        "请点击“去开启”后找到懂行app，开启对应的“悬浮窗”权限")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // If no activity handles this settings action, startActivity throws.
                            // The catch only logs the message, so finish is skipped and this
                            // activity stays open.
                            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            startActivity(intent);
                            Activity_CheckMusicPremiss.this.finish();
                        } catch (Exception e) {
                            LogUtils.e(e.getMessage());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Activity_CheckMusicPremiss.this.finish();
                    }
                })
                .setCancelable(true)
                .create()
                .show();

    }
}
