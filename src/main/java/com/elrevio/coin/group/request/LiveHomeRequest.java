/*
 * Loads the group live home page for the stored user and delivers it as a LiveHomeEntity. request
 * registers the response callback and then sends the user id, without a progress dialog. A parsed
 * body with code 0 and a non-null result goes to onLoaded. Every other answer ends in onFailed,
 * unless the activity is finishing, in which case neither method is called.
 */
package com.elrevio.coin.group.request;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.group.entity.BaseLiveHomeEntity;
import com.elrevio.coin.group.entity.LiveHomeEntity;

import java.util.HashMap;

/**
 * 百群直播首页: the introduction, this term, the WeChat group and the past lives.
 */
public class LiveHomeRequest {

    public interface LiveHomeCallback {
        void onLoaded(LiveHomeEntity result);

        /**
         * A refused request, an error code or a reply without result.
         */
        void onFailed();
    }

    public void request(final Context context, final LiveHomeCallback callback) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (flag == 0) {
                    BaseLiveHomeEntity entity = ParseJson.getPerson(BaseLiveHomeEntity.class, data);
                    // All three checks must hold; the null check on result keeps onLoaded from
                    // ever receiving null.
                    if (entity != null && entity.getCode() == 0 && entity.getResult() != null) {
                        callback.onLoaded(entity.getResult());
                        return;
                    }
                }
                callback.onFailed();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        // The user id is the only parameter sent.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/getLiveHome"), map, 0, false);
    }
}
