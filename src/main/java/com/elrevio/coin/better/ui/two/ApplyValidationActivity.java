/*
 * Screen where the user types a short verification message and sends a friend request to the user
 * whose id came in the starting intent. onCreate reads the target id and the stored own id, then
 * binds the views. init sets the title, installs the input filters and opens the keyboard. The
 * send button posts the request through the inherited sendHttpRequest, and getData handles the
 * reply: it closes the progress dialog, then either returns RESULT_OK to the caller or shows why
 * the request was refused.
 */
package com.elrevio.coin.better.ui.two;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.ui.four.Activity_EditMyInformation;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * class description：添加好友的申请
 */
public class ApplyValidationActivity extends BaseActivity {

    ImageView commentFreamentBack;
    TextView commentFreamentText;
    RoundTextView rtvSendValidation;
    EditText editSendApply;
    /**
     * Id of the user being asked; it is 0 when the intent has no "UID" extra.
     */
    private int fid;
    /**
     * The current user's own id, read from preferences with a default of 0, and sent along with
     * fid in the request.
     */
    private int mUid;

    @Override
    protected int addChildView() {
        return R.layout.better_ui_send_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fid = getIntent().getIntExtra("UID", 0);
        mUid = PreferencesUtil.getInt("user_id", 0);
        // The view fields declared above stay null until this call attaches them.
        ButterKnife.bind(this);

    }

    @Override
    public void onMessage(Message message) {

    }

    @Override
    protected void init() {
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("验证申请");
        //禁止表情输入，设置字符输入限制为10
        editSendApply.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(10)});
        Utils.showSoftInputFromWindow(this, editSendApply);
    }


    /**
     * Checks the whole inserted chunk, not just start..end. If any character matches, returning ""
     * discards the entire insertion and a toast is shown, so pasting text that contains one such
     * character drops all of it. Returning null keeps the input unchanged. It runs before the
     * LengthFilter in the array set in init.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.show("不支持表情输入");
                return "";
            }
            return null;
        }
    };

    /**
     * Posts only when the message has non-whitespace content; for example "   " trims to empty and
     * only shows a toast. The progress dialog opened here is dismissed in getData. needLoding is
     * forwarded to sendPostForString unchanged.
     */
    private void addFriend(int fid, String validation, boolean needLoding) {
        if (TextUtils.isEmpty(validation.trim())) {
            ToastUtils.show("请填写验证信息!");
            return;
        }
        netDialogUtils.showNetDalog();
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl(
                "https://api.example/", "UserInfo/addFriends_V1_1"),
                MapUtils.AddContextContacts(mUid, fid, validation, 1), 1, needLoding);
    }

    @Override
    public void onClick(View view) {
        // Both ids must match the ones wired in the view binder; clicks from any other id fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.rtv_send_validation:
                String s = editSendApply.getText().toString();
                addFriend(fid, s, true);
                break;
            case R.id.comment_freament_back:
                finish();
                break;
        }
    }


    @Override
    public void getData(String message, int what, int requestCode) {
        // The dialog is dismissed before the result is checked, so it also closes on failure.
        netDialogUtils.DismissNetDalog();
        if (what != 0) {
            ToastUtils.show("网络异常，请检查网络后重新发送!");
            return;
        }
        BaseEntity entity = ParseJson.getPerson(BaseEntity.class, message);
        int code = entity.getCode();
        if (code == 0) {
            ToastUtils.show("申请成功");
            Intent intent = new Intent();
            intent.putExtra("addf", "success");
            // The "addf" extra tells the caller the request went through.
            setResult(RESULT_OK, intent);
            finish();
        } else if (code == -2) {
            DialogWindowUtils.showDialogVideo(false, this, "再考虑下", getResources().getString(R.string.sure), "请完善个人信息后添加好友!", this, 1, 0, "");
        } else if (code == -4) {
            ToastUtils.show("您已经申请过了,请等待对方答复");
        } else {
            ToastUtils.show(entity.getMessage());
        }
    }

    @Override
    public void sureButton(int flag) {
        IntentUtils.getIntent(this, Activity_EditMyInformation.class);
    }


    @Override
    public void finish() {
        Utils.closeKeyboard(editSendApply, this);
        super.finish();
    }
}
