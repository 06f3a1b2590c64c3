package com.elrevio.coin.circlev4.activity;

import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.CirclePhoneFriend;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.db.DBPhoneAdress;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.List;

/**
 * 上传通讯录：读出手机联系人（需要已有读通讯录权限），上传到服务器，进度条跟着走。
 * 上传成功后以RESULT_OK关闭；extra "flag"不是"1"时（从注册过来）先进入首页。
 * 失败时提示并关闭，不带RESULT_OK，开启通讯录页面留着可以再试。
 */
public class ProgressContansActivity extends BaseActivity {

    private ProgressBar progressBar;
    private TextView tvProgress;
    private String launchFlag;

    @Override
    protected int addChildView() {
        return R.layout.activity_progress_contans;
    }

    @Override
    protected void init() {
        // There is no back button; the screen closes only when the upload reply arrives.
        findViewById(R.id.comment_freament_back).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("开启通讯录");
        progressBar = (ProgressBar) findViewById(R.id.progress_contans);
        tvProgress = (TextView) findViewById(R.id.tv_progress_contans);
        launchFlag = getIntent().getStringExtra("flag");
        upload();
    }

    /**
     * Reading the contacts is the first half of the bar, the upload the second.
     */
    private void upload() {
        setProgress(0, "正在读取通讯录...");
        // Reading runs to the end before the bar moves to 50.
        List<CirclePhoneFriend> contacts = DBPhoneAdress.getContacts();
        setProgress(50, "正在上传通讯录（" + contacts.size() + "位联系人）...");
        // All contacts go as one JSON string. No dialog is shown because the bar is the indicator.
        sendRequest("userContacts/uploadUserTelephoneContacts", MapUtils.upLoadContans(ParseJson.toJson(contacts), uid), 1, false);
    }

    private void setProgress(int progress, String text) {
        progressBar.setProgress(progress);
        tvProgress.setText(text);
    }

    @Override
    public void onMessage(Message msg) {
        // The upload reply is handled here, not in getData. Only request code 1 in arg1 counts,
        // and arg2 carries the status.
        if (msg.what != returnDatas || msg.arg1 != 1) {
            return;
        }
        // A failed status skips parsing and takes the failure branch.
        BaseEntity entity = msg.arg2 == 0 ? ParseJson.getPerson(BaseEntity.class, (String) msg.obj) : null;
        if (entity != null && entity.getCode() == 0) {
            setProgress(100, "通讯录上传完成");
            // A missing flag counts as coming from registration, so the home screen opens first.
            if (!"1".equals(launchFlag)) {
                IntentUtils.getIntent(this, BetterTabMainActivity.class);
            }
            setResult(RESULT_OK);
        } else {
            ToastUtils.show(entity != null && entity.getMessage() != null ? entity.getMessage() : "上传通讯录失败，请稍后重试");
        }
        // The screen closes on both outcomes; only success sets RESULT_OK.
        finish();
    }
}
