/*
 * Posts a topic id to raise that topic's learner count and returns the server's result string
 * through AddSpeakListener. The reply is ignored if the activity is finishing. Transport errors
 * and nonzero server codes end in toasts, and a body that fails to parse is dropped silently.
 * addNumber never calls priseFail.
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

public class AddSpeakLearnsView {
    public int mIdentyAuthentication = 7;

    /**
     * Callback contract for addNumber; only addSuccess is invoked, and only for a server code of
     * 0.
     */
    public interface AddSpeakListener {
        void addSuccess(String count);

        void priseFail();
    }

    /**
     * 添加学习圈人数
     */
    public void addNumber(final Context context, int topicId, final AddSpeakListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String result, int code, int id) {
                // The cast requires context to be an Activity; once that activity is finishing the
                // reply is discarded.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                // For code 0 the entity's result string goes to the listener as received. Any
                // other code shows the server message, and a null parse reaches neither the toast
                // nor the listener.
                TopicLinkEntity topicLinkEntity = ParseJson.getPerson(TopicLinkEntity.class, result);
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
        // The topic id is sent under the key "id" as its decimal string, so 42 becomes "42".
        params.put("id", topicId + "");
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "circle/addTMicroSpeakingLearns_v1_0"), params, mIdentyAuthentication, true);
    }
}
