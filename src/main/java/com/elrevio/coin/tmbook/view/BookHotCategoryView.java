/*
 * Fetches the list of top book categories and hands it to a GoodBookListener. The post carries no
 * parameters. The callback parses the reply into BaseHotCatroEntity and calls goodBookSuccess with
 * its result only when both the transport code and the server code are 0.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.tmbook.model.BaseHotCatroEntity;
import com.elrevio.coin.tmbook.model.HotCatroEntity;

import java.util.HashMap;
import java.util.List;

public class BookHotCategoryView {
    public int mIdentyAuthentication = 7;
    public GoodBookListener mListener;

    public void loveBook(final GoodBookListener listener) {
        mListener = listener;
        SendHttpRequest bookTopRequest = SendHttpRequest.getInstance();
        bookTopRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String s, int code, int type) {

                // Any other outcome ends without calling the listener, whether it is a transport
                // error, a parse failure or a non-zero server code, so callers receive nothing in
                // that case.
                switch (code) {
                    case 0:
                        BaseHotCatroEntity bookDetailEntity = ParseJson.getPerson(BaseHotCatroEntity.class, s);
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

        // Sent empty because this request has no filters.
        HashMap<String, String> params = new HashMap<String, String>();
        bookTopRequest.sendPostForString(
                NetAdress.getPublicUrl("https://api.example/", "mindMain/bookTopCategory_V1_1"),
                params,
                mIdentyAuthentication, true);
    }

    public interface GoodBookListener {
        void goodBookSuccess(List<HotCatroEntity> list);

        void goodBookFail();
    }
}
