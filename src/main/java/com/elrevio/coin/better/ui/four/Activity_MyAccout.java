/*
 * Shows the phone number stored on the phone and opens two screens from its rows: the phone
 * binding screen and the account deletion screen. The number is never fetched from the server.
 * onResume reads it from the "user_phone" preference, so it shows whatever the binding screen last
 * stored there.
 */
package com.elrevio.coin.better.ui.four;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.four.view.DeleteAccountActivity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.ui.Comment_PhoneBinDing;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

/**
 * 账号与安全：当前手机号（点击去修改手机号）和注销账号
 */
public class Activity_MyAccout extends BaseActivity {

    private TextView tvPhone;

    @Override
    protected int addChildView() {
        return R.layout.activity_my_accout;
    }

    @Override
    protected void init() {
        findViewById(R.id.comment_freament_back).setVisibility(View.VISIBLE);
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("账号与安全");
        tvPhone = (TextView) findViewById(R.id.my_accout_phone);
        findViewById(R.id.my_accout_phone_row).setOnClickListener(this);
        findViewById(R.id.my_accout_delete_row).setOnClickListener(this);
    }

    /**
     * The number is read again on every return, so a number changed on the binding screen shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = PreferencesUtil.getPreference("user_phone");
        // A missing or empty preference shows "未绑定" instead of a blank row.
        tvPhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.my_accout_phone_row:
                // Neither screen is opened for a result, so any change reaches this screen only
                // through onResume when the user comes back.
                IntentUtils.getIntent(this, Comment_PhoneBinDing.class);
                break;
            case R.id.my_accout_delete_row:
                IntentUtils.getIntent(this, DeleteAccountActivity.class);
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {

    }
}
