/*
 * Fetches one referee detail record by id and reports the outcome to a GoodBookListener.
 * shotDetail sets a response callback on the request helper and then posts the id. The callback
 * parses the reply into BaseShotBookDetailEntity. On success it passes the whole entity, when the
 * server code is non-zero it passes the server message, and when parsing fails or the transport
 * code is not 0 it passes the raw reply text.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.tmbook.model.BaseShotBookDetailEntity;

import java.util.HashMap;

public class BigShotDetailView {
    public int mIdentyAuthentication = 7;
    /**
     * Keeps the last listener passed in, while the callback itself uses the listener captured from
     * the call.
     */
    public GoodBookListener mListener;

    public void shotDetail(int id, final GoodBookListener listener) {
        mListener = listener;
        SendHttpRequest bookTopRequest = SendHttpRequest.getInstance();
        // The callback is set before the post so that this request's reply reaches it.
        bookTopRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String s, int code, int type) {

                switch (code) {
                    case 0:
                        BaseShotBookDetailEntity bookDetailEntity = ParseJson.getPerson(BaseShotBookDetailEntity.class, s);
                        // A null parse or a non-zero server code reports a failure.
                        if (bookDetailEntity != null) {
                            if (bookDetailEntity.getCode() == 0) {
                                if (null != listener) {
                                    listener.goodBookSuccess(bookDetailEntity);
                                } else {
                                    listener.goodBookFail(bookDetailEntity.getMessage());
                                }
                            } else if (null != listener) {
                                listener.goodBookFail(bookDetailEntity.getMessage());
                            }
                        } else if (null != listener) {
                            listener.goodBookFail(s);
                        }
                        break;
                    default:
                        listener.goodBookFail(s);
                        break;
                }

            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The id is sent as its decimal string, so 42 becomes "42".
        params.put("id", id + "");
        bookTopRequest.sendPostForString(
                NetAdress.getPublicUrl("https://api.example/", "mindMain/getRefereeDetail_V1_1"),
                params,
                mIdentyAuthentication, true);
    }

    public interface GoodBookListener {
        void goodBookSuccess(BaseShotBookDetailEntity list);

        void goodBookFail(String errorMsg);
    }
}
