/*
 * Offers three pay-password actions: set, change and forget. Set and change both open
 * Activity_SettingAccout for a result, differing only in the type extra. onActivityResult closes
 * this menu only when that screen returns the custom code from ResultCode. Forget opens
 * Activity_ForgetPwdV5 without waiting for a result, so this menu stays open behind it.
 */
package com.elrevio.coin.blockchainV5.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

/**
 * 支付密码：设置支付密码、修改支付密码（都在Activity_SettingAccout里输入，type 1设置、2修改）、
 * 忘记支付密码（Activity_ForgetPwdV5验证手机后重新设置）。设置或修改成功时Activity_SettingAccout
 * 以ResultCode.getResultCode()返回，这里提示后关闭。
 */
public class Activity_ChoosePwd extends BaseActivity {

    private static final int REQUEST_SET_PASSWORD = 1;

    /**
     * The result code Activity_SettingAccout returns once the password is set or changed.
     */
    public static class ResultCode {
        /**
         * The value differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a screen that merely
         * finishes or is backed out of is not taken as a saved password.
         */
        private static final int RESULT_CODE = 101;

        public static int getResultCode() {
            return RESULT_CODE;
        }
    }

    @Override
    protected int addChildView() {
        return R.layout.activity_choose_pwd;
    }

    @Override
    protected void init() {
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("支付密码");
        findViewById(R.id.tv_set_pwd).setOnClickListener(this);
        findViewById(R.id.tv_change_pwd).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.tv_set_pwd:
                setPassword(1);
                break;
            case R.id.tv_change_pwd:
                setPassword(2);
                break;
            case R.id.tv_forget_pwd:
                IntentUtils.getIntent(this, Activity_ForgetPwdV5.class);
                break;
        }
    }

    /**
     * Set (type 1) and change (type 2) share REQUEST_SET_PASSWORD, so onActivityResult treats both
     * the same.
     */
    private void setPassword(int type) {
        Intent intent = new Intent(this, Activity_SettingAccout.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_SET_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, a plain back press among them, leaves the menu open with no
        // message.
        if (requestCode == REQUEST_SET_PASSWORD && resultCode == ResultCode.getResultCode()) {
            ToastUtils.show("支付密码已保存");
            finish();
        }
    }
}
