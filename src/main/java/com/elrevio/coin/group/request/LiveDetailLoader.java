/*
 * Fetches one course's details by id and reports either the parsed entity or a failure. load
 * registers a response callback, with no progress dialog, and posts the user id and course id to
 * the detail endpoint. The body is parsed as BaseLiveHomeEntity, and onSuccess fires only when the
 * code is 0 and a result is present.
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
 * 课程详情: one past live (audio course) of the group, by its id.
 */
public class LiveDetailLoader {

    public interface LoadCallback {
        void onSuccess(LiveHomeEntity entity);

        void onFailure();
    }

    public void load(final Context context, int id, final LoadCallback callback) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (flag == 0) {
                    BaseLiveHomeEntity entity = ParseJson.getPerson(BaseLiveHomeEntity.class, data);
                    // A code of 0 with a null result still counts as failure, so onSuccess never
                    // receives null.
                    if (entity != null && entity.getCode() == 0 && entity.getResult() != null) {
                        callback.onSuccess(entity.getResult());
                        return;
                    }
                }
                // Covers a nonzero flag as well as a bad or empty body, and none of these shows a
                // toast.
                callback.onFailure();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("id", String.valueOf(id));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/getLiveDetail"), map, 0, false);
    }
}
