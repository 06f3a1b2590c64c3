/*
 * Runs the entry screen where a user picks WeChat login, phone login or phone registration, and
 * carries the WeChat path end to end. A WeChat tap is refused until the agreement toggle is on.
 * After that, the share SDK's authorization reports to authListener, whose onComplete posts a
 * weixinLogin request, and onMessage receives the reply. A successful reply stores the profile in
 * preferences, sets the push alias, opens the main tab screen and signs in to the chat SDK, while
 * any other parsed reply passes the WeChat details on to the registration screen. Intents flagged
 * conflict or account_removed log the chat session out and show a non-cancelable notice, and a
 * LoginEvent finishes the screen.
 */
package com.elrevio.coin.circlev4.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.LoginDataEntity;
import com.elrevio.coin.better.entity.LoginEntity;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.better.ui.circle.Activity_ReginNext;
import com.elrevio.coin.blockchainV5.objObserver.LoginEvent;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.AppManger;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.ui.LoginActivity;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;
import com.elrevio.coin.commonpart.utils.TextClick;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReginChooseV4Activity extends BaseActivity {
    ImageView bole;
    UMShareAPI umShareAPI;
    /**
     * These WeChat profile fields are captured in onComplete and forwarded to the registration
     * screen when the login reply is not a success.
     */
    String WechatName;
    String WechatCity;
    String WechatToken;
    String WechatIcon;
    private String wechatUnionId;

    LinearLayout tvV4Wechat;
    TextView tvV4Phone;
    TextView tvV3Regin;
    /**
     * Holds the result of the last successful weixinLogin reply; GetWeWebData reads it, including
     * from a background thread.
     */
    LoginDataEntity datasuccess;
    /**
     * Agreement toggle: it starts false, only the btn_agree click flips it, and the WeChat button
     * checks it.
     */
    private boolean isSelect = false;
    PushAgent mPushAgent;
    ImageView btn_agree;
    TextView userPermission;

    @Override
    protected int addChildView() {
        return R.layout.ui_regin_choose;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first because the span setup below writes to userPermission, which
        // stays null until bind fills it.
        ButterKnife.bind(this);
        // The check keeps the screen from registering twice; because the subscriber is sticky, a
        // sticky LoginEvent already posted is delivered on registration and finishes the screen at
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent().getBooleanExtra("conflict", false) || getIntent().getBooleanExtra("account_removed", false)) {
            showExceptionDialogFromIntent(getIntent());
        }

        // The built text is 34 characters long. The service-agreement title with its opening
        // bracket spans 15 to 24, the closing bracket and '&' sit at 24 and 25, and the bracketed
        // privacy-policy title spans 26 to 34, with the end offsets exclusive. Any change to the
        // wording shifts these ranges.
        SpannableStringBuilder ssb = new SpannableStringBuilder("点击选中即表示您同意并愿意遵守《懂行用户服务协议")
                .append("》")
                .append("&")
                .append("《")
                .append("懂行隐私政策》");
        ssb.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)), 26, 34
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//进行设置前景色
        ssb.setSpan(new TextClick(this, 2), 26, 34,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//增加点击事件

        ssb.setSpan(new ForegroundColorSpan(ResourceUtils.getColorById(R.color.main_color)), 15, 24
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//进行设置前景色
        ssb.setSpan(new TextClick(this, 1), 15, 24,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//增加点击事件
        //协议是否能点击
        userPermission.setMovementMethod(LinkMovementMethod.getInstance());
        // Without the LinkMovementMethod set above, the spans would only color the titles, and
        // taps on them would not reach the TextClick handlers.
        userPermission.setText(ssb);

    }

    private void showExceptionDialogFromIntent(Intent intent) {
        // When both extras are true, conflict wins, because account_removed is checked only in the
        // else branch.
        if (intent.getBooleanExtra("conflict", false)) {
            showConflictDialog("conflict");
        } else if (intent.getBooleanExtra("account_removed", false)) {
            showConflictDialog("account_removed");
        }
        // This call runs even if neither extra is set, but both callers check the extras before
        // calling.
        AppManger.getAppManager().finishOthersActivity(ReginChooseV4Activity.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers an instance that is brought back with a new intent, because onCreate does not run
        // again in that case.
        if (intent.getBooleanExtra("conflict", false) || intent.getBooleanExtra("account_removed", false)) {
            showExceptionDialogFromIntent(intent);
        }
    }

    /**
     * 显示帐号在别处登录或被移除的dialog
     */
    private void showConflictDialog(String reason) {
        String st = getResources().getString(R.string.Logoff_notification);
        // The chat session is dropped before the dialog is built, so the logout still happens if
        // building or showing the dialog throws.
        EMClient.getInstance().logout(false);
        try {
            // Ending the call is wrapped on its own, so a failure here does not stop the dialog
            // from showing.
            EMClient.getInstance().callManager().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(st);
            dialogBuilder.setMessage(getExceptionMessageId(reason));
            dialogBuilder.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {

                        // The OK handler is empty; with setCancelable(false), tapping it is the
                        // only way to close the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            dialogBuilder.setCancelable(false);
            dialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the reason string to a message resource; any value other than the two known reasons
     * falls back to Network_error.
     */
    private int getExceptionMessageId(String exceptionType) {
        switch (exceptionType) {
            case "conflict":
                return R.string.connect_conflict;
            case "account_removed":
                return R.string.em_user_remove;
            default:
                return R.string.Network_error;
        }
    }

    @Override
    protected void init() {
        // Both SDK handles are set here and used later by onViewClicked and addAlias.
        umShareAPI = UMShareAPI.get(this);
        mPushAgent = PushAgent.getInstance(this);

    }

    /**
     * Finishes this screen whenever a LoginEvent arrives, running on the thread that posted it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void change(LoginEvent event) {
        finish();
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Shows the loading dialog; onComplete, onError and onCancel each dismiss it.
            netDialogUtils.showNetDalog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            netDialogUtils.DismissNetDalog();
            ToastUtils.show("微信授权成功");
            // With a null map no request is sent, and the screen stays as it is after the toast.
            if (map != null) {
                //获取相关授权信息
                WechatName = map.get("name");
                WechatCity = map.get("city");
                WechatToken = map.get("openid");
                WechatIcon = map.get("iconurl");
                wechatUnionId = map.get("unionid");
                // The coordinates become strings by concatenation; WechatLogin takes longitude
                // before latitude.
                String lat = AppCache.getLat() + "";
                String longi = AppCache.getLongi() + "";
                HashMap<String, Object> map2 = MapUtils.WechatLogin(longi, lat, WechatToken, wechatUnionId,
                        WechatCity);
                // Request tag 1 is the value onMessage matches in arg1 to pick out this reply.
                sendRequest("user/weixinLogin", map2, 1, true);

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            netDialogUtils.DismissNetDalog();
            Log.e("fff", throwable.getMessage() + "===" + i);
            // Only this message text gets its own toast; any other error is only logged.
            if (throwable.getMessage().contains("2008")) {
                ToastUtils.show("没有安装微信");
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            netDialogUtils.DismissNetDalog();
            ToastUtils.show("取消微信授权");
        }
    };


    @Override
    public void onMessage(Message message) {
        // Only replies tagged 1 are handled. When arg2 is 0 the body in obj is parsed; any other
        // value shows obj as a toast.
        if (message.arg1 == 1) {
            if (message.arg2 == 0) {
                LoginEntity loginEntity = ParseJson.getPerson(LoginEntity.class, (String) message.obj);
                // A success needs a parsed entity, code 0 and a non-null result; a failed parse
                // falls into the registration branch, the same as a non-zero code.
                if (loginEntity != null && loginEntity.getCode() == 0 && loginEntity.getResult() != null) {
                    datasuccess = loginEntity.getResult();
                    // GetWeWebData starts the main screen before the chat login, and the chat
                    // login runs only when the result carries an ease name.
                    GetWeWebData();
                    String userName = datasuccess.getEaseName();
                    if (!TextUtils.isEmpty(userName)) {
                        //登录环信
                        logoEM(userName);
                    }

                } else {
                    Intent intent = new Intent(this, Activity_ReginNext.class);
                    intent.putExtra("isflag", true);//微信登录进行注册
                    intent.putExtra("name", WechatName);//微信昵称
                    intent.putExtra("token", WechatToken);//微信token
                    intent.putExtra("unionId", wechatUnionId);//微信unionId
                    intent.putExtra("city", WechatCity);//微信城市
                    intent.putExtra("icon", WechatIcon);//微信头像地址
                    startActivity(intent);
                }
                // Runs after both the success branch and the registration branch, clearing the
                // stored WeChat authorization and releasing the share SDK.
                UMShareAPI.get(ReginChooseV4Activity.this).deleteOauth(ReginChooseV4Activity.this, SHARE_MEDIA.WEIXIN, null);
                UMShareAPI.get(ReginChooseV4Activity.this).release();
            } else {
                ToastUtils.show(message.obj.toString());
            }
        }
    }

    private void logoEM(String userName) {
        // Both outcomes are posted back with runOnUiThread so that AppCache is updated on the main
        // thread.
        EMClient.getInstance().login(userName, "123456", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        saveData();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        AppCache.setLoginEase(false);
                    }
                });
            }
        });
    }

    /**
     * Marks the chat login as done, then fetches joined groups and the contact list from the
     * server on a new thread, keeping those blocking server calls off the UI thread; the contact
     * names are appended to AppCache's username collection.
     */
    private void saveData() {
        AppCache.setLoginEase(true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                    AppCache.getUsernames().addAll(usernames);
                } catch (HyphenateException e) {
                    // A failure only prints the stack trace; the login flag set above stays true.
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Persists the login result into preferences, then opens the main tab screen.
     */
    private void GetWeWebData() {
        PreferencesUtil.savePreference("user_phone", datasuccess.getTelephone());
        // addAlias must run before OLD_USERID is overwritten below, because it reads the previous
        // user's id from there to remove that alias. For example, if user 7 is stored and user 12
        // logs in, alias 7 is removed and alias 12 is added.
        addAlias(datasuccess.getId());
        PreferencesUtil.saveInt("positionId", datasuccess.getPositionId());
        PreferencesUtil.savePreference("position", datasuccess.getPosition());
        PreferencesUtil.saveBoolean("KEY_ISLOGIN", true);
        PreferencesUtil.saveInt("OLD_USERID", datasuccess.getId());
        PreferencesUtil.saveInt("user_id", datasuccess.getId());
        PreferencesUtil.saveInt("viplevel", datasuccess.getVipLevel());
        PreferencesUtil.savePreference("vipdata", datasuccess.getVipExpireDate());
        PreferencesUtil.savePreference("user_nickname", datasuccess.getRealName());
        PreferencesUtil.savePreference("user_head", datasuccess.getHeadPhoto());
        // wanshziliao is stored as true when getIsFullInfo is 0, whereas add_circle is true only
        // when getHasCircle is 1.
        PreferencesUtil.saveBoolean("wanshziliao", datasuccess.getIsFullInfo() == 0);
        PreferencesUtil.saveInt("hasResume", datasuccess.getHasResume());
        PreferencesUtil.savePreference("resume_complete", datasuccess.getPercet());
        PreferencesUtil.saveBoolean("add_circle", datasuccess.getHasCircle() == 1);
        // The nickname update runs on its own thread so the server call does not hold up the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EMClient.getInstance().updateCurrentUserNick(datasuccess.getRealName());
            }
        }).start();
        Intent intent = new Intent();
        intent.setClass(this, BetterTabMainActivity.class);
        startActivity(intent);

    }

    //添加推送别名
    private void addAlias(int id) {
        // A stored id of 0 or less, which is also the default when nothing is saved, skips the
        // removal.
        int oldUserId = PreferencesUtil.getInt("OLD_USERID", 0);
        if (oldUserId > 0) {
            mPushAgent.removeAlias(oldUserId + "", "BOLE", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });
        }
        // The new id becomes an exclusive alias of type BOLE; the callbacks for both alias calls
        // ignore the result.
        mPushAgent.addExclusiveAlias(id + "", "BOLE", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }

        });
    }

    /**
     * Shared by the four bound click views; the WeChat case returns early without authorizing
     * until the agreement toggle is on.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_v4_wechat://微信
                if (!isSelect) {
                    ToastUtils.show("请先查看并同意《隐私政策》");
                    return;
                }
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_v4_phone://手机号
                IntentUtils.getIntent(this, LoginActivity.class);
                break;
            case R.id.tv_v3_regin://手机注册
                IntentUtils.getIntent(this, Activity_ReginNext.class, false);
                break;
            case R.id.btn_agree:
                isSelect = !isSelect;
                // The icon follows the new value of isSelect so the toggle state stays visible.
                btn_agree.setImageResource(isSelect ? R.mipmap.group_icon_select_theme : R.mipmap.group_icon_unselect_gray);
                break;
        }
    }

    /**
     * Left empty; clicks on this screen go through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog opened in authListener.onStart so it does not stay up while
        // the screen is out of the foreground; the null check covers a netDialogUtils that was
        // never set.
        if (netDialogUtils != null)
            netDialogUtils.DismissNetDalog();
    }
}
