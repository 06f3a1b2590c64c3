/*
 * Tells the server that the user listened to the item mid and hands the book list from the reply
 * to a GoodBookListener. addListenNum registers the response callback first, then posts uid and
 * mid.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.tmbook.model.BaseEveryBookV3Entity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;

import java.util.HashMap;
import java.util.List;

public class ListenBookView {

    public int mIdentyAuthentication = 7;

    public interface GoodBookListener {
        void goodBookSuccess(List<MindBookV3Entity> s);

        void goodBookFail();
    }

    public void addListenNum(GoodBookListener listener, int mid) {
        mListener = listener;
        SendHttpRequest sendhttprequest = SendHttpRequest.getInstance();
        sendhttprequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String string, int service, int respoontCode) {
                // Only service code 0 with a parseable body whose code is 0 reaches the listener;
                // every other response ends without a call.
                switch (service) {
                    case 0:
                        BaseEveryBookV3Entity goodBookEntity = ParseJson.getPerson(BaseEveryBookV3Entity.class, string);
                        if (goodBookEntity != null) {
                            if (goodBookEntity.getCode() == 0) {
                                // A null listener is allowed: the reply is then parsed, but
                                // nothing is called.
                                if (listener != null)
                                    listener.goodBookSuccess(goodBookEntity.getResult().getMindBookVo());
                            }
                        }
                        break;
                }
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        // Both values are sent as decimal strings; with no stored user and mid 42 the map holds
        // uid "0" and mid "42".
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("mid", String.valueOf(mid));
        String strUrl = NetAdress.getPublicUrl("https://api.example/", "mindMain/listeningNumAdd_V1_1");
        sendhttprequest.sendPostForString(strUrl, map, mIdentyAuthentication, true);

    }


    public GoodBookListener mListener;

}
