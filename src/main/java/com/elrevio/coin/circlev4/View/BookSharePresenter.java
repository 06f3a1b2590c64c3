/*
 * Reports a book share to the server as a fire-and-forget POST carrying the stored user id and the
 * book id.
 */
package com.elrevio.coin.circlev4.View;

import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class BookSharePresenter {

    public int mIdentyAuthentication = 7;

    public void bookShare(int bookId) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        // The callback body is empty, so neither success nor failure reaches the caller. It is
        // still set on the shared instance before the post goes out.
        sendHttpRequest.setCallback(new SendQuestCallBack() { // 请求返回信息
            @Override
            public void getData(String result, int code, int flag) {
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        // The book id is sent as a decimal string under "bookid"; the uid falls back to 0 if none
        // is stored.
        params.put("bookid", String.valueOf(bookId));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "poster/mindBookShareDry_V1_1"), params, mIdentyAuthentication, true);
    }
}
