/*
 * Loads one page of replies to a comment and reports it through OnLoadListener. load optionally
 * shows a progress dialog, registers a response callback, then posts the user id, comment id, page
 * and page size to the reply-list endpoint. The callback parses the body into
 * BaseGroupCommentEntity: code 0 hands over the result list, and anything else ends in onFailed,
 * after a toast when the server sent a message. Nothing is called back once the activity is
 * finishing.
 */
package com.elrevio.coin.group.request;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.group.entity.BaseGroupCommentEntity;
import com.elrevio.coin.group.entity.CommentListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论的回复: one page of the replies under a course comment, oldest first.
 */
public class CommentListTask {

    public interface OnLoadListener {
        /**
         * The page's replies; an empty list when the page holds none.
         */
        void onLoaded(List<CommentListEntity> result);

        void onFailed();
    }

    /**
     * showProgress shows the loading dialog while the page loads.
     */
    public void load(boolean showProgress, final Context context, int commentId, int page, int pageSize, final OnLoadListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        if (showProgress) {
            netDialogUtils.showNetDalog();
        }
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // Returns before the dialog is dismissed or the listener is called, so a closing
                // screen gets neither onLoaded nor onFailed.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                netDialogUtils.DismissNetDalog();
                if (flag == 0) {
                    BaseGroupCommentEntity entity = ParseJson.getPerson(BaseGroupCommentEntity.class, data);
                    if (entity != null && entity.getCode() == 0) {
                        // A null result becomes an empty list, so a successful page never reaches
                        // the caller as null.
                        listener.onLoaded(entity.getResult() == null ? new ArrayList<CommentListEntity>() : entity.getResult());
                        return;
                    }
                    if (entity != null) {
                        ToastUtils.show(entity.getMessage());
                    }
                }
                // Reached for a nonzero flag, an unparsable body or a nonzero code; a nonzero code
                // has already shown its toast.
                listener.onFailed();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("commentId", String.valueOf(commentId));
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/selectReplyList"), map, 0, showProgress);
    }
}
