/*
 * Screen for writing a text answer to one question. `init` reads the question id, `mid`, icon,
 * name, content and time from the launching intent, shows them, and reads the current user id from
 * preferences. Pressing publish sends the typed answer with request code 1. The reply arrives in
 * `onMessage` as `returnDatas` with `arg1` 1. A reply whose code is 0 returns RESULT_OK to the
 * caller and closes the screen; any other reply shows a failure toast and keeps the screen open.
 */
package com.elrevio.coin.circlev4.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.BitmapUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.RoundedImageView;

public class Activity_TextAnswer extends BaseActivity {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    RoundedImageView rvIcon;
    TextView tvName;
    TextView tvTime;
    TextView tvQuestion;
    EditText etAnswer;
    TextView commentFreamentRight;
    private int qid;
    private String icon;
    private String qname;
    private String qcontent;
    private String qtime;
    private RequestManager requestManager;
    private int mid;
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message mes) {
        // `arg1` carries the request code given to `sendRequest`; only code 1, from `netQuestion`,
        // is handled here.
        switch (mes.what) {
            case returnDatas:
                switch (mes.arg1) {
                    case 1:
                        CommentEntity bean = ParseJson.getPerson(CommentEntity.class, (String) mes.obj);
                        // A reply that cannot be parsed (null bean) and a reply with a non-zero
                        // code both take the failure branch, so the user's text stays in the field
                        // for another try.
                        if (bean != null && bean.getCode() == 0) {
                          setBackPre();
                        } else {
                            ToastUtils.show("回答失败,请稍后再试");
                        }
                        break;
                }
                break;
        }
    }

    private void setBackPre() {
        // The result intent carries no data; the caller learns of success only from RESULT_OK.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int addChildView() {
        return R.layout.ui_text_answer;
    }

    @Override
    protected void init() {
        requestManager = Glide.with(this);
        // Falls back to 0 when no user id has been stored.
        uid = PreferencesUtil.getInt("user_id", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("文字回答");
        commentFreamentRight.setText("发布");
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setTextColor(getResources().getColor(R.color.main_color));
        // Missing int extras become 0 and missing string extras become null. The strings pass
        // through `Utils.returnStr` before display.
        qid = getIntent().getIntExtra("qid", 0);
        mid = getIntent().getIntExtra("mid", 0);
        icon = getIntent().getStringExtra("icon");
        qname = getIntent().getStringExtra("name");
        qcontent = getIntent().getStringExtra("content");
        qtime = getIntent().getStringExtra("time");
        setData();
    }

    private void setData() {
        BitmapUtils.loadImg(this, R.mipmap.page_bkimage, rvIcon, icon);
        tvName.setText(Utils.returnStr(qname));
        tvQuestion.setText(Utils.returnStr(qcontent));
        tvTime.setText(Utils.returnStr(qtime));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_frament_back:
                finish();
                break;
            case R.id.comment_frament_right:
                // The text is sent exactly as typed; only a zero-length answer is rejected with a
                // toast.
                String trim = etAnswer.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.show("请输入回答内容");
                    return;
                }
                netQuestion(trim);
                break;
        }
    }

    private void netQuestion(String trim) {
        // Request code 1 is what routes the server reply to case 1 in `onMessage`.
        sendRequest("circle/answerQuestion_v1_0", MapUtils.AnswerQueation(qid, mid, trim, uid, 1, null, null), 1, true);
    }
}
