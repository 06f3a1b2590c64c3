/*
 * Posts a circle id to raise its first-show listener count and returns the server's result string
 * through AddSpeakListener.addSuccess. It follows the same flow as the topic version: the reply is
 * ignored when the activity is finishing, errors become toasts, and an unparsable body is dropped
 * silently.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.circlev4.entity.TopicLinkEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * MVP 增加圈子学习人数
 */

public class CircleSpeakLearnsView {
    public int mIdentyAuthentication = 7;

    /**
     * Callback contract for addNumber; only addSuccess is ever invoked, with the result string
     * from a code-0 reply.
     */
    public interface AddSpeakListener {
        void addSuccess(String count);

        void priseFail();
    }

    public void addNumber(final Context context, int circleId, final AddSpeakListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String result, int code, int id) {
                // The cast requires context to be an Activity.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                TopicLinkEntity topicLinkEntity = ParseJson.getPerson(TopicLinkEntity.class, result);
                // Only code 0 reaches the listener. Other codes toast the server message, and a
                // null parse does nothing.
                if (topicLinkEntity != null) {
                    if (topicLinkEntity.getCode() == 0) {
                        listener.addSuccess(topicLinkEntity.getResult());
                        return;
                    } else {
                        ToastUtils.show(topicLinkEntity.getMessage());
                        return;
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // The circle id travels as its decimal string under "id"; no user id is sent.
        params.put("id", circleId + "");
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "circle/addFirstShowListeners_v1_0"), params, mIdentyAuthentication, true);
    }
}
