/*
 * Lets the user write a message on one detail entry and post it to the server. init reads detailId
 * and opens the keyboard on the text field, and the submit tap runs setComment, which cleans the
 * text and posts it. getData handles the reply: on success it returns result code 1000 with a
 * success extra to the calling screen and closes. Otherwise it shows a failure toast and stays
 * open.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.EmojiFilter;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.HashMap;

/**
 * 留言
 */

public class Activity_Messages extends BaseActivity {


    ImageView commentFreamentBack;
    TextView commentFreamentText;
    TextView commentFreamentRight;
    private int detailId;
    private int uid;
    EditText editPublishEva;

    private String content;


    @Override
    protected int addChildView() {
        return R.layout.activity_messages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        uid = PreferencesUtil.getInt("user_id", 0);
        // getInt gives 0 when the extra is missing.
        detailId = bundle.getInt("detailId");
        // Opens the soft keyboard on the field so typing can start straight away.
        Utils.showSoftInputFromWindow(this, editPublishEva);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentText.setText("写留言");
        commentFreamentRight.setText("提交");
    }

    private void setComment() {
        // Leading and trailing spaces are dropped, so input made only of spaces counts as empty.
        content = editPublishEva.getText().toString().trim();
        // Emoji are filtered before the empty check, so text made only of emoji is rejected.
        content = EmojiFilter.filterEmoji(content);
        // 事件评论
        if (!TextUtils.isEmpty(content)) {
            String onNetAdress = "mindComments/addComments_V1_1";
            // The form is built from detailId, uid and the filtered text.
            HashMap<Object, Object> per = MapUtils.addComments(detailId, 0, uid, content);
            // 公共方法
            sendHttpRequest(onNetAdress, per, 1, true);

        } else {
            ToastUtils.show("留言内容不能为空！");
        }

    }

    /**
     * The progress dialog shows only when istrue is set, and the same flag is passed on to the
     * request call.
     */
    private void sendHttpRequest(String onNetAdress, HashMap<Object, Object> perimeter,
                                 int reqnum, boolean istrue) {
        if (istrue) {
            netDialogUtils.showNetDalog();
        }
        String url = NetAdress.getPublicUrl("https://api.service.example/", onNetAdress);
        // This line calls the inherited sendHttpRequest field, not this method of the same name.
        sendHttpRequest.sendPostForString(url, perimeter, reqnum, istrue);

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                setComment();
                break;
        }
    }

    @Override
    public void getData(String data, int loginstate, int requestCode) {
        // The dialog is dismissed on every reply, so it does not stay up after a failure.
        netDialogUtils.DismissNetDalog();
        LogUtils.e("errors", "data=" + data);
        // A non-zero loginstate is treated as failure without parsing the data.
        if (loginstate == 0) {
            BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, data);
            if (baseEntity.getCode() == 0) {
                ToastUtils.show("提交成功！");
                Intent intent = new Intent();
                intent.putExtra("success", "成功");
                // Result code 1000 with the success extra tells the calling screen that a message
                // was posted.
                setResult(1000, intent);
                finish();
            } else {
                ToastUtils.show("提交失败！");
            }
        } else {
            ToastUtils.show("提交失败！");
        }
    }
}
