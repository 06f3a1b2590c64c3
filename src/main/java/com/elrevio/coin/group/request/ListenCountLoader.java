/*
 * Adds one listen to a course and hands the new count back as a string. load registers a response
 * callback, shows no progress dialog, and posts the user id and course id to the add-listen
 * endpoint. Only a flag of 0 with a parsed body and code 0 reaches the callback; every other
 * outcome is silent.
 */
package com.elrevio.coin.group.request;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

/**
 * 收听人数: counts one more listen of a course as its audio starts and answers the new number.
 */
public class ListenCountLoader {

    public interface LoadCallback {
        /**
         * @param countStr the number of listens, as digits
         */
        void onLoaded(String countStr);
    }

    public void load(final Context context, int id, final LoadCallback callback) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // Failures are dropped without a toast, so a missing count leaves the caller's
                // display as it was.
                if (((Activity) context).isFinishing() || flag != 0) {
                    return;
                }
                CommentEntity entity = ParseJson.getPerson(CommentEntity.class, data);
                if (entity != null && entity.getCode() == 0) {
                    // The int result is turned into its decimal digits; for example, 125 becomes
                    // "125".
                    callback.onLoaded(String.valueOf(entity.getResult()));
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("id", String.valueOf(id));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/addListenNum"), map, 0, false);
    }
}
