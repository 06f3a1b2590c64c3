/*
 * Requests one page of entries from the mindMain/selectListByQuery_v1_0 endpoint for the stored
 * user and hands the parsed BaseUpworkEntity to a CollectionNewsListener. collectionNews sets a
 * response callback on the sender, builds the form map and posts it. When the reply arrives, the
 * callback sends the outcome to either collectionSuccess or returnFail. The listener is also kept
 * in mListener.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.entivity.BaseUpworkEntity;

import java.util.HashMap;

public class CircleMeetingView {
    public BaseActivity mActivity;
    public CollectionNewsListener mListener;

    /**
     * The page is sent as given, with a fixed page size of 10, type 1 and orderBy 0. The result
     * comes back only through the listener, never as a return value.
     */
    public void collectionNews(int page, CollectionNewsListener listener) {
        this.mListener = listener;
        SendHttpRequest sender = SendHttpRequest.getInstance();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                // Statuses -2 and -1 end in returnFail, as does a body that fails to parse or
                // carries a nonzero code. Any other status calls neither listener method.
                switch (type) {
                    case -2:
                    case -1:
                        listener.returnFail();
                        break;
                    case 0:
                        BaseUpworkEntity baseEntity = ParseJson
                                .getPerson(BaseUpworkEntity.class, data);
                        if (baseEntity != null) {
                            if (baseEntity.getCode() == 0) {
                                if (listener != null) {
                                    listener.collectionSuccess(baseEntity);
                                }
                            } else {
                                listener.returnFail();
                            }
                        } else {
                            listener.returnFail();
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "mindMain/selectListByQuery_v1_0");
        HashMap<String, String> map = new HashMap<>();
        // The uid comes from the stored user_id preference and is 0 when none is saved, so the
        // request is still sent, with "0".
        map.put(FieldUtils.UidField, String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("type", "1");
        map.put("page", "" + page);
        map.put("pagesize", "10");
        map.put("orderBy", "0");
        // The callback is installed above before this post, so it is already in place when the
        // reply arrives.
        sender.sendPostForString(url, map, 1, false);
    }

    public interface CollectionNewsListener {
        void collectionSuccess(BaseUpworkEntity result);

        void returnFail();
    }
}
