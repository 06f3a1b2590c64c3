/*
 * Renames a circle's fans title by posting the circle id and the new name, optionally behind a
 * progress dialog. On a code-0 reply the server's result string goes to a ReturnDataListener.
 * Every failure is reported only by toast, so the listener hears about success alone.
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
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class EditFansNamePresenter {

    public int mIdentyAuthentication = 7;

    public void editFansName(final Context context, int circleId, String fansName, final ReturnDataListener<String> listener, boolean isDialog) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        // The dialog helper is created even when isDialog is false. Dismissing it in the callback
        // then acts on a dialog that was never shown.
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
                // A nonzero transport code means result holds error text, which is toasted
                // unchanged.
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                TopicLinkEntity topicLinkEntity = ParseJson.getPerson(TopicLinkEntity.class, result);
                // Code 0 passes the entity's result string to returnSuccess. Other codes toast the
                // message, and a null parse is ignored.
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
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(circleId));
        // fansName is put into the map as given.
        params.put("fans_name", fansName);
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", NetAdress.EDIT_CIRCLE_FANS), params, mIdentyAuthentication, true);
    }
}
