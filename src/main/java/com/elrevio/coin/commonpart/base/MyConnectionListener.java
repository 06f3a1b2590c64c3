/*
 * Hyphenate connection listener kept as a single instance. When the chat account is removed, or
 * logged in on another device, onDisconnected posts a message to mHandler. The handler then calls
 * showLogin, which stops playback and opens ReginChooseV4Activity with the reason as an extra. It
 * also posts a LoginOutEvent and clears the stored login state. Any other disconnect is only
 * logged, with the reason split by whether a network is present. Every step uses the static
 * context set by the latest getIntenc call.
 */
package com.elrevio.coin.commonpart.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elrevio.coin.blockchainV5.objObserver.LoginOutEvent;
import com.elrevio.coin.circlev4.activity.ReginChooseV4Activity;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.NetUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

public class MyConnectionListener implements EMConnectionListener {
    /**
     * Each getIntenc call replaces this, so showLogin and cleanPreference use whichever context
     * was passed last.
     */
    public static Context context;
    private static   MyConnectionListener myConnectionListener;
    /**
     * The instance is created lazily on the first call and reused afterwards. The check is not
     * synchronized.
     */
    public static MyConnectionListener getIntenc(Context context1) {
        context = context1;
        if (myConnectionListener == null) {
            myConnectionListener = new MyConnectionListener();
        }
        return myConnectionListener;
    }
    @Override
    public void onConnected() {

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, which
     * is the first getIntenc caller. onDisconnected only posts messages, so showLogin runs on that
     * thread. For example, what 2 shows a toast and then calls showLogin with "account_removed".
     */
    Handler  mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 帐号在其他设备登陆
                    showLogin("conflict");
                    break;
                case 2:
                    ToastUtils.show("您的账户被异常删除，请重新登录");
                    showLogin("account_removed");
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onDisconnected(final int error) {
        if (error == EMError.USER_REMOVED) {
            // 显示帐号已经被移除
            mHandler.obtainMessage(2).sendToTarget();
        } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
            // 显示帐号在其他设备登陆
            mHandler.obtainMessage(1).sendToTarget();
        } else {
            if (NetUtils.hasNetwork(context)) {
                LogUtils.e("myconnection", "连接不到聊天服务器");
            } else {
                LogUtils.e("myconnection", "请检查网络设置");
            }
        }
    }

    public void showLogin(String str) {
        // Failures while stopping playback or hiding the popup are swallowed, so the app still
        // moves on to the login screen.
        try {
            AppCache.setPlayurl("1");
            AppCache.setPaly(false);
            DialogMoveUtils.getInstance(context).hidePopupWindow();
            if (AppCache.getPlayService() != null) {
                AppCache.getPlayService().stop();
            }
        } catch (Exception e) {
        }
        Intent intent = new Intent();
        // NEW_TASK is needed because context may not be an Activity, and starting an activity from
        // a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The reason string becomes a boolean extra key. For example, "conflict" arrives as
        // conflict=true.
        intent.putExtra(str, true);


        intent.setClass(context, ReginChooseV4Activity.class);
        context.startActivity(intent);
        EventBus.getDefault().post(new LoginOutEvent());
        cleanPreference();
    }

    private void cleanPreference() {
        AppCache.setPlayurl("1");
        AppCache.setPaly(false);
        DialogMoveUtils.getInstance(context).hidePopupWindow();
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stop();
        }
        // The stored user id is the alias to unbind.
        int userId = PreferencesUtil.getInt("user_id", 0);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The alias type is "BOLE". The callback ignores whether unbinding succeeded.
        mPushAgent.removeAlias(String.valueOf(userId), "BOLE", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        PreferencesUtil.saveInt("user_id", 0);
        if (PreferencesUtil.getInt("user_id", 0) != 0) {
            PreferencesUtil.clearPreference("user_id");
        }
        PreferencesUtil.saveInt("eid", 0);
        PreferencesUtil.saveInt("KEY_IS_QIEHUAN", 0);
        // Together with user_id and eid reset to 0, this marks the user as logged out for later
        // reads of these preferences.
        PreferencesUtil.saveBoolean("KEY_ISLOGIN", false);
    }
}
