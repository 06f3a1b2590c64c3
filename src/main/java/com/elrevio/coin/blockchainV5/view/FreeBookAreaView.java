/*
 * Fetches one page of the free book area from mindMain/freeZone_V_1_1 for the stored user and
 * reports the result through a GoodBookListener. myShelf sets a response callback on the sender,
 * builds the map and posts it. Every reply ends in exactly one listener call: goodBookSuccess with
 * a non-null list, or goodBookFail.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.tmbook.model.BaseListenBookEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;

import java.util.HashMap;
import java.util.List;

public class FreeBookAreaView {
    /**
     * Passed unchanged as the third argument of the post.
     */
    public int mIdentyAuthentication = 7;
    public GoodBookListener mListener;

    public void myShelf(GoodBookListener listener, int page) {
        this.mListener = listener;
        SendHttpRequest sender = SendHttpRequest.getInstance();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                switch (type) {
                    // This case returns instead of breaking, so the failure call after the switch
                    // is skipped once status 0 has been handled.
                    case 0:
                        BaseListenBookEntity entity = ParseJson
                                .getPerson(BaseListenBookEntity.class, data);
                        if (entity != null) {
                            if (entity.getCode() == 0) {
                                // Code 0 with a null result is treated as a failure, so
                                // goodBookSuccess never receives null.
                                if (entity.getResult() != null) {
                                    listener.goodBookSuccess(entity.getResult());
                                } else {
                                    listener.goodBookFail();
                                }
                            } else {
                                listener.goodBookFail();
                            }
                        } else {
                            listener.goodBookFail();
                        }
                        return;
                }
                // Reached for any status other than 0, such as -1 or -2.
                listener.goodBookFail();
            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "mindMain/freeZone_V_1_1");
        HashMap<String, String> map = new HashMap<>();
        // The uid is "0" when no user_id preference is stored.
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("page", String.valueOf(page));
        // The page size is fixed at 10, and only the page number comes from the caller.
        map.put("pageSize", String.valueOf(10));
        sender.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface GoodBookListener {
        void goodBookSuccess(List<MindBookV3Entity> result);

        void goodBookFail();
    }
}
