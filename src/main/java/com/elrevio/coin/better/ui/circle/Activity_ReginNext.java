/*
 * Runs the phone-registration screen, which is titled and labelled for binding a phone when the
 * isflag extra is set. A code request first has to pass a slider dialog and a presenter check,
 * then posts the phone number; a success reply starts a 60-second countdown on the code button.
 * The next button checks the phone, the code and the agreement checkbox, then sends the register
 * request. getData parses that reply into datasuccess and posts Utils.SUCESS to the handler; on a
 * what of 0, onMessage saves the account to preferences, sets a push alias, opens the main screen
 * and logs into the chat client.
 */
package com.elrevio.coin.better.ui.circle;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.better.entity.LoginDataEntity;
import com.elrevio.coin.better.entity.LoginEntity;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.better.ui.four.view.VerficationCodePresenter;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.TextClick;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;
import com.elrevio.coin.widget.SliderDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.json.JSONObject;

import java.util.List;

public class Activity_ReginNext extends BaseActivity {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    EditText edphonetxt;
    EditText edCode;
    Button getcodebutton;
    EditText editInvitationcode;//邀请码
    Button tvNext;
    ImageView btn_agree;
    TextView phone_input;//输入手机号
    TextView userPermission;
    /**
     * All three values are re-read from the input fields on every click in onViewClicked, so they
     * hold whatever was typed at the last click.
     */
    private String invitationcode, phoneNumber, verifyCode; //邀请码,手机号,验证码
    /**
     * Agreement checkbox state; because it starts false, tv_next refuses to register until
     * btn_agree has been tapped an odd number of times.
     */
    private boolean isSelect = false;
    private PushAgent mPushAgent;
    /**
     * Holds the result of the last parsed login reply. It is assigned even when the reply code is
     * an error, and onMessage case 0 treats null as a failed login.
     */
    LoginDataEntity datasuccess;
    /**
     * Read from the isflag extra in init. When true, the title and label change and the code
     * request is sent with type 0 instead of 1.
     */
    private boolean isWechat = false;
    /**
     * Filled only when isWechat is true. ReginNet passes WechatIcon, WechatToken and
     * WechatUnionId, so on plain registration these values are null.
     */
    String WechatName, WechatToken, WechatUnionId, WechatCity, WechatIcon;

    @Override
    protected int addChildView() {
        return R.layout.ui_regin_next;
    }

    @Override
    protected boolean isShowPop() {
        return false;
    }

    /**
     * Holds the token returned by the presenter check in sendVerifyCode, which is sent along with
     * the code request.
     */
    private String codeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners through the generated ViewBinder; the fields
        // stay null until this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void init() {
        // A missing extra gives false, which keeps the plain registration title and label.
        isWechat = getIntent().getBooleanExtra("isflag", false);
        mPushAgent = PushAgent.getInstance(this);
        if (isWechat) {
            WechatName = getIntent().getStringExtra("name");
            WechatToken = getIntent().getStringExtra("token");
            WechatUnionId = getIntent().getStringExtra("unionId");
            WechatCity = getIntent().getStringExtra("city");
            WechatIcon = getIntent().getStringExtra("icon");
            phone_input.setText("绑定手机号");
        }
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText(isWechat ? "完善资料" : "注册");
        // The offsets below count characters in this 34-character text. The first bracketed title
        // spans 15 through 23, since end index 24 stops before its closing bracket. The second,
        // with both brackets, spans 26 through 33, and its end index 34 is the text length. Any
        // change to the wording means recounting both ranges.
        SpannableStringBuilder spannedString = new SpannableStringBuilder("点击选中即表示您同意并愿意遵守《懂行用户服务协议》&《懂行隐私政策》");
        spannedString.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)), 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range gets the main colour plus a TextClick built with 1 for the first title and 2
        // for the second.
        spannedString.setSpan(new TextClick(this, 2), 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new TextClick(this, 1), 15, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the click spans.
        userPermission.setMovementMethod(LinkMovementMethod.getInstance());
        userPermission.setText(spannedString);
    }

    @Override
    public void onMessage(Message msg) {
        // The progress dialog is closed first on every message, whatever the outcome.
        if (netDialogUtils != null)
            netDialogUtils.DismissNetDalog();
        switch (msg.what) {
            case 0:
                // A null result means no user data came back, so nothing is saved and the user
                // stays on this screen.
                if (datasuccess == null) {
                    ToastUtils.show("登录失败");
                    return;
                }
                // Preferences are written and the main screen opened before the chat login starts,
                // so the login carries on after this activity has finished.
                GetWeWebData();
                String easeName = datasuccess.getEaseName();
                if (!TextUtils.isEmpty(easeName)) {
                    logoEM(easeName);
                }
                break;
            case -1:
                ToastUtils.show("登录失败，请重试！");
                break;
            case 3:
                // An arg1 of 0 means obj carries a reply body; any other value is reported as a
                // connection failure.
                if (msg.arg1 == 0) {
                    // Uses the same parsing and code handling as getData's mark 2. Code 0 posts
                    // success, -11 shows the enterprise-account notice, and any other code shows
                    // the server's message. A body that does not parse shows nothing.
                    LoginEntity userLoginEntity = ParseJson.getPerson(LoginEntity.class, (String) msg.obj);
                    if (userLoginEntity != null) {
                        datasuccess = userLoginEntity.getResult();
                        if (userLoginEntity.getCode() == 0) {
                            handler.obtainMessage(Utils.SUCESS).sendToTarget();
                        } else if (userLoginEntity.getCode() == -11) {
                            ToastUtils.show("您当前帐号为企业用户,请从网站登录,被企业授权的HR用户可在手机端登录");
                        } else {
                            ToastUtils.show(userLoginEntity.getMessage());
                        }
                    }
                } else {
                    ToastUtils.show("连接服务器失败,请重试！");
                }
                break;
        }
    }

    /**
     * 登录环信
     */
    public void logoEM(String mUserName) {
        // Both outcomes are moved onto the UI thread with runOnUiThread before they touch
        // AppCache.
        EMClient.getInstance().login(mUserName, "YOUR_EASE_PASSWORD", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveData();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed login only clears the cached flag; no message is shown and no
                        // retry is made.
                        AppCache.setLoginEase(false);
                    }
                });
            }
        });
    }

    public void saveData() {
        AppCache.setLoginEase(true);
        // The group fetch and the contact fetch are blocking server calls, so they run on a new
        // thread. A HyphenateException from either is printed and ends the thread, so contacts are
        // never added if the group fetch fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取群组
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    // 获取联系人
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();

                    // Contacts are appended to the shared cached list rather than replacing what
                    // it already holds.
                    AppCache.getUsernames().addAll(usernames);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void onViewClicked(View view) {
        // The inputs are read on every click, including back and the checkbox, before any branch
        // runs.
        phoneNumber = edphonetxt.getText().toString();
        verifyCode = edCode.getText().toString();
        invitationcode = editInvitationcode.getText().toString();
        switch (view.getId()) {
            case R.id.commentFreamentBack:
                finish();
                break;
            case R.id.getcodebutton:
                // Only emptiness is checked here; the number's format is left to the server reply.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("请输入手机号！");
                    return;
                }
                sendVerifyCode();
                break;
            case R.id.btn_agree:
                isSelect = !isSelect;
                // The icon follows isSelect after the toggle: the theme icon when selected, the
                // grey one when not.
                btn_agree.setImageResource(isSelect ? R.mipmap.group_icon_select_theme : R.mipmap.group_icon_unselect_gray);
                break;
            case R.id.tv_next:
                // The checks run in this order and stop at the first failure: phone, then code,
                // then the agreement checkbox.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.show("请输入验证码！");
                    return;
                }
                if (!isSelect) {
                    ToastUtils.show("请先查看并同意《隐私政策》");
                    return;
                }
                ReginNet();
                break;
        }
    }

    private void ReginNet() {
        // The fourth value is "1" when an icon came in with the intent and "2" otherwise; for
        // example, a plain registration with no extras passes "2". Both branches post to the same
        // endpoint with mark 2.
        if (!TextUtils.isEmpty(WechatIcon))
            sendRequest("user/register_V3_3", MapUtils.WeChatRegin2(phoneNumber, WechatIcon, WechatToken, 1 + "", verifyCode, WechatUnionId), 2, true);
        else
            sendRequest("user/register_V3_3", MapUtils.WeChatRegin2(phoneNumber, WechatIcon, WechatToken, 2 + "", verifyCode, WechatUnionId), 2, true);
    }

    /**
     * 验证码
     */
    public void sendVerifyCode() {
        // Two gates come before the request: the slider dialog must report success, then the
        // presenter check must return a token. A failure at either step ends silently and no
        // request is sent.
        final SliderDialog dailog = new SliderDialog();
        dailog.showSliderDialog(Activity_ReginNext.this, new ReturnDataListener<Boolean>() {
            @Override
            public void returnSuccess(Boolean data) {
                new VerficationCodePresenter().compare(Activity_ReginNext.this, new ReturnDataListener<String>() {
                    @Override
                    public void returnSuccess(String data) {
                        // Stored first so the request below carries the latest token.
                        codeStr = data;
                        if (netDialogUtils != null)
                            netDialogUtils.showNetDalog();
                        String baseUrl = NetAdress.getPublicUrl("https://api.example/", "user/sendVerifyCode_v1_0");
                        // Type 0 is passed on the isflag path and 1 on plain registration. Mark 1
                        // is the value that getData's case 1 handles.
                        sendHttpRequest.sendPostForString(baseUrl, MapUtils.sendVerifyCode(phoneNumber, isWechat ? 0 : 1, codeStr), 1, true);
                    }

                    @Override
                    public void returnFail(String msg) {

                    }
                }, true);
            }

            @Override
            public void returnFail(String error) {

            }
        });

    }

    /**
     * 保存登录信息
     */
    private void GetWeWebData() {
        // The phone is saved only when one was typed here, so an empty field keeps any phone
        // stored earlier.
        if (!TextUtils.isEmpty(phoneNumber))
            PreferencesUtil.savePreference("user_phone", phoneNumber);
        // Registers the user id as the push alias before the preferences are written; the alias
        // result is only logged.
        addAlias(datasuccess.getId());
        PreferencesUtil.saveInt("positionId", datasuccess.getPositionId());
        PreferencesUtil.savePreference("position", datasuccess.getPosition());
        PreferencesUtil.saveBoolean("KEY_ISLOGIN", true);
        PreferencesUtil.saveInt("user_id", datasuccess.getId());
        PreferencesUtil.saveInt("viplevel", datasuccess.getVipLevel());
        PreferencesUtil.savePreference("vipdata", datasuccess.getVipExpireDate());
        PreferencesUtil.savePreference("user_nickname", datasuccess.getRealName());
        PreferencesUtil.savePreference("user_head", datasuccess.getHeadPhoto());
        // wanshziliao is stored as true when getIsFullInfo() returns 0, while add_circle is true
        // only when getHasCircle() returns 1, so the two flags use opposite encodings.
        PreferencesUtil.saveBoolean("wanshziliao", datasuccess.getIsFullInfo() == 0);
        PreferencesUtil.saveInt("hasResume", datasuccess.getHasResume());
        PreferencesUtil.savePreference("resume_complete", datasuccess.getPercet());
        PreferencesUtil.saveBoolean("add_circle", datasuccess.getHasCircle() == 1);
        // Runs last so that every preference is written before the main screen opens.
        initPermiss();
    }

    /**
     * 跳转到主界面
     */
    private void initPermiss() {
        // Finishing right after opening the main screen keeps this screen out of the back stack.
        IntentUtils.getIntent(this, BetterTabMainActivity.class);
        finish();
    }

    /**
     * 友盟别名
     */
    private void addAlias(int aid) {
        // The int id becomes a string alias under the fixed alias type BOLE. An exclusive alias
        // replaces any earlier alias of that type for this device.
        mPushAgent.addExclusiveAlias(aid + "", "BOLE", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.i("inff" + isSuccess + "--==" + message);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getData(String successMsg, int type, int mark) {
        // As in onMessage, the progress dialog is dismissed before any reply is examined.
        if (netDialogUtils != null)
            netDialogUtils.DismissNetDalog();
        // Type 0 is a received reply and is dispatched on mark; -2 and -1 are network and server
        // failures that only show a toast.
        switch (type) {
            case 0:
                switch (mark) {
                    case 1:
                        try {
                            JSONObject jsonObject = new JSONObject(successMsg);
                            int code = jsonObject.getInt("code");
                            // On code 0 the button is disabled and the 60-second countdown
                            // started. Code -13 (phone already exists) and any other code restore
                            // the button and stop the timer.
                            if (code == 0) {
                                timer.start();
                                getcodebutton.setEnabled(false);
                                getcodebutton.setBackground(getResources().getDrawable(R.drawable.corners_button_code));
                                ToastUtils.show("验证码发送成功");
                            } else if (code == -13) {
                                ToastUtils.show("该手机号已存在");
                                setButtonClick();
                            } else {
                                setButtonClick();
                                ToastUtils.show("验证码发送失败，请重试！");
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or that has no code field, ends here with
                            // only a toast.
                            e.printStackTrace();
                            ToastUtils.show("验证码发送失败，请重试！");
                        }

                        break;
                    case 2:
                        //自动登录
                        LoginEntity userLoginEntity = ParseJson.getPerson(LoginEntity.class, successMsg);
                        if (userLoginEntity != null) {
                            datasuccess = userLoginEntity.getResult();
                            // Same handling as onMessage case 3: datasuccess is set first, then
                            // the code decides between success, the enterprise notice and the
                            // server's message.
                            if (userLoginEntity.getCode() == 0) {
                                handler.obtainMessage(Utils.SUCESS).sendToTarget();
                            } else if (userLoginEntity.getCode() == -11) {
                                ToastUtils.show("您当前帐号为企业用户,请从网站登录,被企业授权的HR用户可在手机端登录");
                            } else {
                                ToastUtils.show(userLoginEntity.getMessage());
                            }
                        }
                        break;
                    case 3:
                        CommentEntity commentEntity = ParseJson.getPerson(CommentEntity.class, successMsg);
                        if (commentEntity != null) {
                            // Code 0 shows nothing. Codes -9, -13 and -18 each have their own
                            // message, and a null parse is reported as a failed server connection.
                            if (commentEntity.getCode() == 0) {
                                //成功
                            } else if (commentEntity.getCode() == -9) {
                                ToastUtils.show("验证码不匹配");
                            } else if (commentEntity.getCode() == -13) {
                                ToastUtils.show("该用户已存在");
                            } else if (commentEntity.getCode() == -18) {
                                ToastUtils.show("该邀请码不存在");
                            } else {
                                ToastUtils.show("验证失败，请重试！");
                            }
                        } else {
                            ToastUtils.show("连接服务器失败，请重试！");
                        }
                        break;
                    case 4:
                        CommentEntity commentEntityM = ParseJson.getPerson(CommentEntity.class, successMsg);
                        if (commentEntityM != null) {
                            // Unlike mark 3, code 0 here goes on to send the register request
                            // through ReginNet.
                            if (commentEntityM.getCode() == 0) {
                                //成功
                                ReginNet();
                            } else if (commentEntityM.getCode() == -9) {
                                ToastUtils.show("验证码不匹配");
                            } else if (commentEntityM.getCode() == -13) {
                                ToastUtils.show("该用户已存在");
                            } else if (commentEntityM.getCode() == -18) {
                                ToastUtils.show("该邀请码不存在");
                            } else {
                                ToastUtils.show("验证失败，请重试！");
                            }
                        } else {
                            ToastUtils.show("连接服务器失败，请重试！");
                        }
                        break;
                }
                break;
            case -2:
                ToastUtils.show("网络连接异常，请稍后重试！");
                break;
            case -1:
                ToastUtils.show("服务器连接异常，请稍后重试！");
                break;
        }
    }

    /**
     * 恢复获取验证码按钮
     */
    private void setButtonClick() {
        // Puts the button back to clickable with its plain label and normal background. It also
        // cancels the countdown so no later tick rewrites the label; cancelling a timer that is
        // not running changes nothing.
        getcodebutton.setClickable(true);
        getcodebutton.setText("获取验证码");
        getcodebutton.setEnabled(true);
        getcodebutton.setBackground(getResources().getDrawable(R.drawable.corners_button));
        timer.cancel();
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks. It is created with the activity but only started on
     * getData's mark 1 success.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Integer division truncates the remaining time; for example, 59400 ms left shows "(59s)".
        @Override
        public void onTick(long millisUntilFinished) {
            //用来写点击发送验证码之后，在规定时间内让按钮不能点击,动态显示剩余时间
            getcodebutton.setText("获取验证码(" + millisUntilFinished / 1000 + "s)");
        }

        // Reuses setButtonClick, whose cancel call has no effect on a timer that has already
        // finished.
        @Override
        public void onFinish() {
            //在指定时间之后重新启用控件
            setButtonClick();
        }
    };
}
