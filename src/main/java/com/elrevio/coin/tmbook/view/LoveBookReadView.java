/*
 * Fetches one page of recommended books and hands the list to a GoodBookListener. loveBook sets
 * the response callback and then posts page and pageSize. A reply with transport code 0 that
 * parses into BaseMoreBookEntity with server code 0 yields goodBookSuccess with its result list.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.tmbook.model.BaseMoreBookEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;

import java.util.HashMap;
import java.util.List;

public class LoveBookReadView {
    public int mIdentyAuthentication = 7;
    /**
     * Holds the latest listener, while replies go to the listener captured by the callback.
     */
    public GoodBookListener mListener;

    public void loveBook(final GoodBookListener listener, int page, int pageSize) {
        mListener = listener;
        SendHttpRequest bookTopRequest = SendHttpRequest.getInstance();
        bookTopRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String s, int code, int type) {

                // A failed transport, a parse failure or a non-zero server code all end silently,
                // with no listener call.
                switch (code) {
                    case 0:
                        BaseMoreBookEntity bookDetailEntity = ParseJson.getPerson(BaseMoreBookEntity.class, s);
                        if (bookDetailEntity != null) {
                            if (bookDetailEntity.getCode() == 0) {
                                if (null != listener) {
                                    listener.goodBookSuccess(bookDetailEntity.getResult());
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        HashMap<String, String> params = new HashMap<>();
        // Both paging values are sent as decimal strings, so page 2 with pageSize 10 posts "2" and
        // "10".
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        bookTopRequest.sendPostForString(
                NetAdress.getPublicUrl("https://api.example/", "mindMain/booksYouLike_V1_1"),
                params,
                mIdentyAuthentication, true);
    }

    public interface GoodBookListener {
        void goodBookSuccess(List<MindBookV3Entity> list);

        void goodBookFail();
    }
}
