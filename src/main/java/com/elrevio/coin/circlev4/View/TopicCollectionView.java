/*
 * Collects or uncollects a circle topic for the current user with one POST and calls
 * TopicCollectionListener.collectionSuccess on a code-0 reply. A progress dialog is always shown
 * for the request and is dismissed when the reply is handled. Failures are shown only as toasts,
 * and priseFail is never called.
 */
package com.elrevio.coin.circlev4.View;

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
import java.util.Map;

/**
 * MVP 话题收藏
 */

public class TopicCollectionView {
    public int mIdentyAuthentication = 7;

    public interface TopicCollectionListener {
        void collectionSuccess();

        void priseFail();
    }

    /**
     * Despite its name, isPraise is sent as the isCollect flag and chooses between collecting and
     * uncollecting.
     */
    public void topicPraise(final Context context, int topicId, int isPraise, final TopicCollectionListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        // The dialog is shown unconditionally, unlike the presenters that take an isDialog flag.
        final NetDialogUtils sendVerifyVodeDialogUtils = new NetDialogUtils(context, "");
        sendVerifyVodeDialogUtils.showNetDalog();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String result, int code, int id) {
                // The cast requires context to be an Activity. A finishing activity skips the
                // dismissal, the toasts and the listener.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                sendVerifyVodeDialogUtils.DismissNetDalog();
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                CommentEntity commentEntity = ParseJson.getPerson(CommentEntity.class, result);
                // Code 0 calls collectionSuccess with no data. Other codes toast the server
                // message, and a null parse does nothing.
                if (commentEntity != null) {
                    if (commentEntity.getCode() == 0) {
                        listener.collectionSuccess();
                        return;
                    } else {
                        ToastUtils.show(commentEntity.getMessage());
                        return;
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("tid", String.valueOf(topicId));
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        // collectType is always sent as "1"; this method has no way to send another value.
        params.put("collectType", String.valueOf(1));
        params.put("isCollect", String.valueOf(isPraise)); // 1收藏 0取消收藏
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "circle/circleTopicCollect_v1_0"), params, mIdentyAuthentication, true);
    }
}
