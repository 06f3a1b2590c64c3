/*
 * Removes a member from a circle with one POST, optionally behind a progress dialog, and passes
 * the server's result string to a ReturnDataListener on code 0. The parameter map is built by
 * MapUtils.setCircleState, and the explicit uid and id are then put on top of it. Failures surface
 * only as toasts, and the reply is ignored once the activity is finishing.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.circlev4.entity.TopicLinkEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.Map;

public class LogoutCirclePresenter {

    public int mIdentyAuthentication = 7;

    public void logoutCircle(final Context context, int userId, int circleId, final ReturnDataListener<String> listener, boolean isDialog) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils dialogUtils = new NetDialogUtils(context, "");
        if (isDialog) {
            dialogUtils.showNetDalog();
        }
        sendHttpRequest.setCallback(new SendQuestCallBack() { // 请求返回信息
            @Override
            public void getData(String result, int code, int flag) {
                // The cast requires context to be an Activity. A finishing activity skips the
                // dismissal, the toasts and the listener.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                dialogUtils.DismissNetDalog();
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                TopicLinkEntity topicLinkEntity = ParseJson.getPerson(TopicLinkEntity.class, result);
                // Code 0 passes the result string to returnSuccess. Other codes toast the server
                // message, and a null parse does nothing.
                if (topicLinkEntity != null) {
                    if (topicLinkEntity.getCode() == 0) {
                        listener.returnSuccess(topicLinkEntity.getResult());
                        return;
                    } else {
                        ToastUtils.show(topicLinkEntity.getMessage());
                        return;
                    }
                }
            }
        });
        // The base map comes from the stored user id and the circle id. The map is only filled in
        // after this call.
        Map<String, String> params = MapUtils.setCircleState(PreferencesUtil.getInt("user_id", 0), circleId);
        // Map.put replaces any value under "uid" or "id" already in the map, so the caller's
        // userId, not the stored one, is what is sent as uid.
        params.put("uid", String.valueOf(userId));
        params.put("id", String.valueOf(circleId));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "circle/deleteCircleMember_v1_0"), params, mIdentyAuthentication, true);
    }
}
