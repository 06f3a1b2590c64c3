/*
 * Fetches one page of recommended books from mindMain/readOfGoodBook_V1_1 and passes the parsed
 * list of MindBookV3Entity to a GoodBookListener. goodBook sets a response callback on the sender,
 * builds a map from page and pageSize and posts it. The listener is kept in mListener, but the
 * callback uses the captured parameter.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.tmbook.model.BaseMoreBookEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;

import java.util.HashMap;
import java.util.List;

public class GoodBookReadView {
    /**
     * Passed unchanged as the third argument of the post.
     */
    public int mIdentyAuthentication = 7;

    public GoodBookListener mListener;

    /**
     * A parsed response with code 0 reaches goodBookSuccess; a refused or unparsable one goodBookFail.
     */
    public void goodBook(GoodBookListener listener, int page, int pageSize) {
        this.mListener = listener;
        SendHttpRequest sender = SendHttpRequest.getInstance();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                switch (type) {
                    case -2:
                    case -1:
                        // Statuses -2 and -1 call no listener method, so the caller gets no reply
                        // for them.
                        break;
                    case 0:
                        BaseMoreBookEntity bean = ParseJson
                                .getPerson(BaseMoreBookEntity.class, data);
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                // Each listener call is guarded, so a null listener makes the
                                // request still run with its result discarded.
                                if (listener != null) {
                                    listener.goodBookSuccess(bean.getResult());
                                }
                            } else if (listener != null) {
                                listener.goodBookFail();
                            }
                        } else if (listener != null) {
                            listener.goodBookFail();
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "mindMain/readOfGoodBook_V1_1");
        HashMap<String, String> map = new HashMap<>();
        // Both values are sent as decimal strings, so page 1 with pageSize 10 gives "1" and "10".
        // No user id is sent.
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        sender.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface GoodBookListener {
        void goodBookSuccess(List<MindBookV3Entity> entity);

        void goodBookFail();
    }

}
