/*
 * Lets the user type a question of up to 300 characters and post it, closing the screen on
 * success. init reads the target ids from the intent, shows the back and finish header views and
 * attaches a watcher that keeps a live character count. Tapping finish rejects blank input;
 * otherwise launchAQuestion posts the text with the ids. getData reads the reply, closing the
 * screen when its code is 0 and showing its message otherwise.
 */
package com.elrevio.coin.better.ui.circle;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.HashMap;

public class Activity_CircleQuestion extends BaseActivity{
    ImageView commentFreamentBack;
    TextView commentFreamentRight;
    EditText question;
    TextView tvNum;

    private int id;
    private int toUid;
    @Override
    protected int addChildView() {
        return R.layout.activity_circle_question;
    }

    @Override
    protected void init() {
        // Both extras default to 0 when absent; id is sent as cid and toUid as toUid.
        id = getIntent().getIntExtra("id", 0);
        toUid = getIntent().getIntExtra("toUid", 0);
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentRight.setText("完成");
        commentFreamentRight.setVisibility(View.VISIBLE);
        commentFreamentRight.setTextColor(getResources().getColor(R.color.main_color));
        question.addTextChangedListener(mTextWatcher);
    }
    private TextWatcher mTextWatcher = new TextWatcher() {
        // Set in onTextChanged, which runs before afterTextChanged for each edit, so
        // afterTextChanged reads the current text.
        private CharSequence text;
        private int editStart;
        private int editEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            //光标开始
            editStart = question.getSelectionStart();
            //光标结束
            editEnd = question.getSelectionEnd();
            // Shows the length before any trimming; the edits made below run this watcher again,
            // and that pass rewrites the count.
            tvNum.setText(text.length()+"/300");
            if(text.length() > 300){
                // Removes the characters from just before the cursor start to the cursor end;
                // typing a 301st character with the cursor at 301 removes the range from 300 to
                // 301, leaving 300.
                s.delete(editStart -1, editEnd);
                int tempSelection = editStart;
                question.setText(s);
                question.setSelection(tempSelection);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.comment_freament_right:
                // Only the check trims; the text that is sent keeps its leading and trailing
                // spaces.
                if(TextUtils.isEmpty(question.getText().toString().trim())) {
                    ToastUtils.show("输入不能为空！");
                    return;
                }
                launchAQuestion(question.getText().toString());
                break;
        }
    }

    /**
     * 提问
     */
    private void launchAQuestion(String content){
        String url = "circleQuestions/launchAQuestion_v1_0";
        HashMap<String, String> maps = new HashMap<>();
        // Every value is sent as a string and type is fixed at "1"; uid is not declared in this
        // class, so it is an inherited field.
        maps.put("cid",id+"");
        maps.put("questionUid",uid+"");
        maps.put("toUid",toUid+"");
        maps.put("questionContent", Utils.returnStr(content));
        maps.put("type","1");
        requestNet(url, maps, 1, true);
    }

    @Override
    public void getData(String result, int request_code, int flag) {
        netDialogUtils.DismissNetDalog();
        switch (request_code) {
            case -1:
                ToastUtils.show(result);
                break;
            case 0:
                // A null parse result shows nothing and keeps the screen open; a nonzero code
                // shows the entity's message.
                BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, result);
                if(baseEntity!=null&&baseEntity.getCode()==0){
                    ToastUtils.show("提问成功，静候佳音");
                    finish();
                }else if(baseEntity!=null){
                    ToastUtils.show(baseEntity.getMessage());
                }
                break;


        }
    }


    /**
     * The dialog appears only when isShow is true, while getData dismisses it on every call.
     */
    private void requestNet(String action, HashMap<String, String> maps, int flag, boolean isShow) {
        if (isShow) {
            netDialogUtils.showNetDalog();

        }
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", action), maps, flag, isShow);
    }
}
