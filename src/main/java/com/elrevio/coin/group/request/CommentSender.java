/*
 * Posts a comment on a course and reports only success back to the caller. send shows a progress
 * dialog, registers the response callback and then posts the user id, course id and text to the
 * add-comment endpoint. Failures never reach the callback. They end in a toast that shows either
 * the fixed failure text or the server's message.
 */
package com.elrevio.coin.group.request;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

/**
 * 评论课程: posts a new comment on a course as the signed-in user.
 */
public class CommentSender {

    public interface SendCallback {
        /**
         * Only called once the server has stored the comment; a failure shows its message.
         */
        void onSent();
    }

    public void send(final Context context, int id, String content, final SendCallback callback) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        netDialogUtils.showNetDalog();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // A finishing activity gets no toast and no callback.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                netDialogUtils.DismissNetDalog();
                // A nonzero flag means there is no usable answer, so the body is not parsed.
                if (flag != 0) {
                    ToastUtils.show("评论失败");
                    return;
                }
                BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
                if (entity != null && entity.getCode() == 0) {
                    callback.onSent();
                } else {
                    // An unparsable body falls back to the fixed text, and a nonzero code shows
                    // what the server wrote.
                    ToastUtils.show(entity == null ? "评论失败" : entity.getMessage());
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("id", String.valueOf(id));
        map.put("content", content);
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/addComment"), map, 0, true);
    }
}
