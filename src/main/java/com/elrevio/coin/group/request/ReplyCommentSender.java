package com.elrevio.coin.group.request;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

/**
 * 回复评论: posts a reply under a course comment, either to the comment itself (arguedId 0) or to
 * the author of one of its replies.
 */
public class ReplyCommentSender {

    public interface SendCallback {
        /**
         * Only called once the server has stored the reply; a failure shows its message.
         */
        void onSent();
    }

    /**
     * @param commentId the comment the reply goes under
     * @param uid       the user who replies
     * @param arguedId  the user replied to, 0 for the comment's author
     */
    public void send(final Context context, int commentId, int uid, int arguedId, String content, final SendCallback callback) {
        // Unlike the other requests, uid comes from the caller and not from the stored user_id.
        // context must be an Activity, because the reply handler casts it.
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        netDialogUtils.showNetDalog();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                netDialogUtils.DismissNetDalog();
                // A refused request only shows the generic toast. onSent is not called.
                if (flag != 0) {
                    ToastUtils.show("回复失败");
                    return;
                }
                BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
                if (entity != null && entity.getCode() == 0) {
                    callback.onSent();
                } else {
                    // Shows the server's message when the reply parses, and the generic text
                    // otherwise.
                    ToastUtils.show(entity == null ? "回复失败" : entity.getMessage());
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(uid));
        map.put("commentId", String.valueOf(commentId));
        // 0 sends the reply to the comment's author rather than to one of its repliers.
        map.put("arguedId", String.valueOf(arguedId));
        map.put("content", content);
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/replyComment"), map, 0, true);
    }
}
