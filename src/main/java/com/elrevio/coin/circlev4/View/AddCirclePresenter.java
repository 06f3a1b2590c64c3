/*
 * Adds the current user to a circle with one POST, optionally behind a progress dialog, and hands
 * the server's code to a ReturnDataListener. The callback is set on the shared SendHttpRequest
 * instance before the post is sent. When the reply arrives it is dropped if the activity is
 * finishing. Otherwise the dialog is dismissed and either the listener or a toast receives the
 * outcome.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.circlev4.entity.TopicLinkEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddCirclePresenter {

    public int mIdentyAuthentication = 7;

    public void addCircle(final Context context, int circleId, final ReturnDataListener<Integer> listener, boolean isDialog) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils dialogUtils = new NetDialogUtils(context, "");
        if (isDialog) {
            dialogUtils.showNetDalog();
        }
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String result, int code, int id) {
                // The cast requires context to be an Activity. For a finishing activity nothing
                // further happens: no dismissal, no toast and no listener call.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                dialogUtils.DismissNetDalog();
                // A nonzero transport code means result holds error text, which is toasted
                // unchanged.
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                TopicLinkEntity topicLinkEntity = ParseJson.getPerson(TopicLinkEntity.class, result);
                if (topicLinkEntity != null) {
                    // Codes 0 and -11 both reach returnSuccess with the code itself, so the
                    // listener has to tell them apart. Any other code toasts the server message,
                    // and a body that fails to parse does nothing at all.
                    if (topicLinkEntity.getCode() == 0) {
                        listener.returnSuccess(topicLinkEntity.getCode());
                        return;
                    } else if (topicLinkEntity.getCode() == -11) {
                        listener.returnSuccess(topicLinkEntity.getCode());
                        return;
                    } else {
                        ToastUtils.show(topicLinkEntity.getMessage());
                        return;
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // The uid is read from stored preferences and falls back to 0 when none is saved.
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        params.put("id", String.valueOf(circleId));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "circle/addCircleMember_v1_0"), params, mIdentyAuthentication, true);
    }
}
