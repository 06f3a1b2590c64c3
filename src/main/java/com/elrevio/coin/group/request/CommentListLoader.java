/*
 * Loads one page of a course's comments and reports it through LoadCallback. load shows an
 * optional dialog, registers a reply handler on the shared SendHttpRequest and then posts uid, id,
 * page and pageSize. The handler closes the dialog and calls exactly one of onSuccess or
 * onFailure, unless the activity is finishing.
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
import com.elrevio.coin.group.entity.BaseDetailCommentEntity;
import com.elrevio.coin.group.entity.DetailCommentEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户留言: one page of a course's comments, each with its first replies.
 */
public class CommentListLoader {

    public interface LoadCallback {
        /**
         * The page's comments; an empty list when the page holds none.
         */
        void onSuccess(List<DetailCommentEntity> ls);

        void onFailure();
    }

    /**
     * isShow shows the loading dialog while the page loads.
     */
    public void load(boolean isShow, final Context context, int id, int page, int pageSize, final LoadCallback callback) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        // Made even when isShow is false, so the handler can dismiss it either way.
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        if (isShow) {
            netDialogUtils.showNetDalog();
        }
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // A finishing page gets neither callback.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                netDialogUtils.DismissNetDalog();
                if (flag == 0) {
                    BaseDetailCommentEntity entity = ParseJson.getPerson(BaseDetailCommentEntity.class, data);
                    if (entity != null && entity.getCode() == 0) {
                        // A successful reply with no result still counts as success and gives an
                        // empty list.
                        callback.onSuccess(entity.getResult() == null ? new ArrayList<DetailCommentEntity>() : entity.getResult());
                        return;
                    }
                    // A parsed error shows its message before onFailure; an unparsable reply or a
                    // failed request (flag not 0) fails without a toast.
                    if (entity != null) {
                        ToastUtils.show(entity.getMessage());
                    }
                }
                callback.onFailure();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // uid is the stored user_id, 0 when none is stored; every value is sent as a string.
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("id", String.valueOf(id));
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        // isShow is passed on to the post as well.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "groupLive/selectCommentList"), map, 0, isShow);
    }
}
