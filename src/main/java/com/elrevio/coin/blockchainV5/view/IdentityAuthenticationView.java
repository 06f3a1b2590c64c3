/*
 * Checks whether the stored user is certified before letting a caller go on, with an optional
 * confirm dialog first. identityAuthentication either shows the dialog or goes straight to
 * identyUser. identyUser registers this object for sticky IdentEvents and posts the uid to the
 * ISCERTIFIED endpoint. Code 0 ends the flow with identitySuccess. A nonzero code opens
 * Activity_VerificIde, and success then arrives through onEventMainThread once an IdentEvent is
 * posted. mListener is shared by both paths and set to null after either one calls it.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.blockchainV5.activity.Activity_VerificIde;
import com.elrevio.coin.blockchainV5.objObserver.IdentEvent;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.DialogWindowUtils;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ResourceUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityAuthenticationView implements IDialog {
    /**
     * Passed unchanged as the third argument of the post.
     */
    public int mIdentyAuthentication = 7;

    public IdentityListener mListener;
    public BaseActivity mActivity;

    /**
     * If isIdentity is false, no request is made and identitySuccess is called at once, after the
     * dialog when isDialog is true.
     */
    public void identityAuthentication(boolean isDialog, boolean isIdentity, BaseActivity activity, IdentityListener listener) {
        this.mListener = listener;
        this.mActivity = activity;
        if (isDialog) {
            // The dialog's cancelButton is empty, so cancelling ends the flow with no listener
            // call and no request.
            DialogWindowUtils.showAuthentication(false, false, activity, ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.sure), "确认支付", new IDialog() {
                @Override
                public void cancelButton(int id) {
                }

                @Override
                public void sureButton(int id) {
                    // This uses the fields instead of the parameters. They hold the same values
                    // unless another call has reassigned them before the button is pressed.
                    identyUser(isIdentity, mActivity, mListener);
                }
            }, 0, 0, R.color.main_color, "", R.color.color_000000, R.color.color_000000);
        } else {
            identyUser(isIdentity, mActivity, mListener);
        }
    }

    private void identyUser(boolean isIdentity, BaseActivity activity, IdentityListener listener) {
        // This path calls listener without a null check, so callers must pass a non-null listener.
        if (!isIdentity) {
            listener.identitySuccess();
            return;
        }
        // The view registers for IdentEvent on every check unless it is still registered from an
        // earlier one.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The subscription is sticky, so registering delivers any held sticky IdentEvent at
            // once. That can call identitySuccess before the request below is answered.
            EventBus.getDefault().register(this);
        }
        SendHttpRequest sender = SendHttpRequest.getInstance();
        // The dialog is created for this request only and closed first in the callback.
        NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                netDialogUtils.DismissNetDalog();
                switch (type) {
                    case -2:
                    case -1:
                        // Statuses -2 and -1 drop the subscription and call no listener method.
                        unregisterEvent();
                        break;
                    case 0:
                        CommentEntity bean = ParseJson
                                .getPerson(CommentEntity.class, data);
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                // Unregistering first stops a later IdentEvent from reporting
                                // success a second time.
                                unregisterEvent();
                                if (listener != null) {
                                    listener.identitySuccess();
                                    // Clearing the field means onEventMainThread finds no listener
                                    // if an event still arrives.
                                    mListener = null;
                                }
                            } else {
                                // A nonzero code opens Activity_VerificIde for result with request
                                // code 2 and leaves the subscription in place. A body that fails
                                // to parse does the same, minus the screen.
                                IntentUtils.getIntentForResult(mActivity, Activity_VerificIde.class, "", 2);
                            }
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", NetAdress.ISCERTIFIED);
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        sender.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    /**
     * With ThreadMode.POSTING, the handler runs on whichever thread posts the IdentEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(IdentEvent event) {
        LogUtils.d("identity", "onEventMainThread收到了消息：");
        // Unregistering first means one event ends the check, and mListener is called at most once
        // here because it is cleared afterwards.
        unregisterEvent();
        if (mListener != null) {
            mListener.identitySuccess();
            mListener = null;
        }
    }

    /**
     * The isRegistered check lets this be called from several paths, whether or not a subscription
     * exists.
     */
    private void unregisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * These empty IDialog methods are this object's own. The confirm dialog uses the anonymous
     * IDialog above instead.
     */
    @Override
    public void cancelButton(int id) {

    }

    @Override
    public void sureButton(int id) {

    }

    /**
     * 监听返回数据
     */
    public interface IdentityListener {
        void identitySuccess();
    }
}
