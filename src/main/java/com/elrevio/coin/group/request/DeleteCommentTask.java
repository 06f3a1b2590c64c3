/*
 * Deletes a comment by id for the stored user and passes the server's result number to the
 * listener. deleteComment shows a progress dialog, registers the response callback, then posts the
 * user id and comment id to the delete endpoint. The body is parsed as CommentEntity and code 0
 * forwards getResult. A transport failure, an unparsable body or a nonzero code only shows a
 * toast, so the listener hears of success alone.
 */
package com.elrevio.coin.group.request;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

/**
 * 删除评论: deletes a course comment of the signed-in user, with its replies.
 */
public class DeleteCommentTask {

    public interface OnDeleteListener {
        /**
         * @param result what the server answers in result (the number of rows it deleted)
         */
        void onDeleted(int result);
    }

    public void deleteComment(final Context context, int id, final OnDeleteListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        netDialogUtils.showNetDalog();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // Checked before the dialog is dismissed, so a finishing activity gets no toast
                // and no listener call.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                netDialogUtils.DismissNetDalog();
                if (flag != 0) {
                    ToastUtils.show("删除失败");
                    return;
                }
                CommentEntity entity = ParseJson.getPerson(CommentEntity.class, data);
                if (entity != null && entity.getCode() == 0) {
                    // The number is forwarded unchecked, so deciding what a result of zero means
                    // is left to the listener.
                    listener.onDeleted(entity.getResult());
                } else {
                    ToastUtils.show(entity == null ? "删除失败" : entity.getMessage());
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("id", String.valueOf(id));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/deleteComment"), map, 0, true);
    }
}
