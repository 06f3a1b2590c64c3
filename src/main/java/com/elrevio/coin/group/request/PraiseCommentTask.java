/*
 * Toggles the stored user's praise on a comment and tells the listener which way it went. praise
 * registers a response callback, with no progress dialog, and posts the user id and comment id to
 * the praise endpoint. A parsed body with code 0 forwards its result, and a nonzero code shows the
 * server's message. A transport failure or an unparsable body is dropped without any feedback.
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
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

/**
 * 点赞评论: praises a course comment for the signed-in user, or takes the praise back when it was
 * already given.
 */
public class PraiseCommentTask {

    public interface OnPraiseListener {
        /**
         * @param result 1 when the praise was added, 2 when it was taken back
         */
        void onPraiseResult(int result);
    }

    public void praise(final Context context, int id, final OnPraiseListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // Returns quietly for a finishing activity or a nonzero flag, and the listener is
                // not told.
                if (((Activity) context).isFinishing() || flag != 0) {
                    return;
                }
                CommentEntity entity = ParseJson.getPerson(CommentEntity.class, data);
                if (entity != null && entity.getCode() == 0) {
                    // The number is passed on unchecked, so values other than the documented 1 and
                    // 2 reach the listener as they are.
                    listener.onPraiseResult(entity.getResult());
                } else if (entity != null) {
                    ToastUtils.show(entity.getMessage());
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("id", String.valueOf(id));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/praiseComment"), map, 0, false);
    }
}
