/*
 * Fetches one page of the daily new-book list from mindMain/everyDayNewBookList_V1_1 and hands
 * either the parsed list of MindBookV3Entity or a failure string to a ReturnDataListener. myShelf
 * sets a response callback on the sender, builds a page map and posts it with
 * mIdentyAuthentication as the third argument. GoodBookListener is declared here but myShelf does
 * not use it.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.tmbook.model.BaseListenBookEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;

import java.util.HashMap;
import java.util.List;

public class DailyNewBookListView {
    /**
     * Passed unchanged as the third argument of the post. Because it is public, a caller can
     * change it before calling myShelf.
     */
    public int mIdentyAuthentication = 7;
    /**
     * The pageSize argument is not read, and the request always asks for 10 entries. For page 3
     * the map holds page "3" and pageSize "10".
     */
    public void myShelf(ReturnDataListener<List<MindBookV3Entity>> listener,int page,int pageSize) {
        SendHttpRequest sender = SendHttpRequest.getInstance();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                // For -2 and -1, the raw data string is passed to returnFail. Only status 0 parses
                // the body.
                switch (type) {
                    case -2:
                        listener.returnFail(data);
                        break;
                    case -1:
                        listener.returnFail(data);
                        break;
                    case 0:
                        BaseListenBookEntity entity = ParseJson
                                .getPerson(BaseListenBookEntity.class, data);
                        if (entity != null) {
                            if (entity.getCode() == 0) {
                                listener.returnSuccess(entity.getResult());
                            } else {
                                // A parsed body with a nonzero code reports its own message
                                // instead of the raw text.
                                listener.returnFail(entity.getMessage());
                            }
                        } else {
                            // A body that fails to parse is passed to returnFail as the raw
                            // response text.
                            listener.returnFail(data);
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "mindMain/everyDayNewBookList_V1_1");
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));

        sender.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface GoodBookListener {
        void goodBookSuccess(List<MindBookV3Entity> entity);

        void goodBookFail();
    }

}
