/*
 * Sends a collect request for a news item to information/informationCollection and shows a
 * progress dialog while the call runs. getParams builds the form map from the stored user id, the
 * item id and a type, and collectionNews posts that map. Only a parsed response with code 0
 * reaches CollectionNewsListener. No listener method is called for any other outcome.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

public class CollectionNewsView {
    public BaseActivity mActivity;
    public CollectionNewsListener mListener;

    /**
     * 收藏资讯
     */
    public void collectionNews(BaseActivity activity, HashMap<String, String> params, CollectionNewsListener listener) {
        // Both arguments are stored in fields, but the callback below uses the captured parameters
        // directly.
        this.mListener = listener;
        this.mActivity = activity;
        SendHttpRequest sender = SendHttpRequest.getInstance();
        // A new dialog is created for each call, so overlapping calls each show and dismiss their
        // own.
        NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                // Dismissing before the switch closes the dialog for every status, including -1
                // and -2, which do nothing else.
                netDialogUtils.DismissNetDalog();
                switch (type) {
                    case -2:
                    case -1:
                        break;
                    case 0:
                        CommentEntity bean = ParseJson
                                .getPerson(CommentEntity.class, data);
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                if (listener != null) {
                                    listener.collectionSuccess();
                                }
                            }
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "information/informationCollection");
        // The params map is posted unchanged, and callers normally pass the map built by
        // getParams.
        sender.sendPostForString(url, params, 1, true);
    }
    /**
     * For newId 42 and type 1 the map holds uid, informationId "42" and type "1". The uid is "0"
     * when no user_id is stored.
     */
    public HashMap<String, String> getParams(int newId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        params.put("informationId", "" + newId);
        params.put("type", "" + type);
        return params;
    }

    /**
     * 监听返回数据
     */
    public interface CollectionNewsListener {
        void collectionSuccess();
    }
}
