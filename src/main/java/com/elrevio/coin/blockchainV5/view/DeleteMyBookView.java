/*
 * Removes books from the stored user's shelf through mindMain/delBookrack_V1_1 and shows a
 * progress dialog until the reply arrives. deleteBook shows the dialog, sets a response callback
 * on the sender, builds the map and posts it. The callback dismisses the dialog first. It then
 * reports deleteBookSuccess for code 0 and deleteBookFail for a nonzero code. Other outcomes call
 * neither listener method.
 */
package com.elrevio.coin.blockchainV5.view;

import android.content.Context;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class DeleteMyBookView {
    /**
     * Passed unchanged as the third argument of the post.
     */
    public int mIdentyAuthentication = 7;
    public GoodBookListener mListener;

    /**
     * 删除书架书籍
     */
    public void deleteBook(int type, int[] mids, Context context, GoodBookListener listener) {
        //圆圈框
        NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        // The dialog is shown before the request is built, so it stays up until the callback
        // dismisses it.
        netDialogUtils.showNetDalog();
        this.mListener = listener;
        SendHttpRequest sender = SendHttpRequest.getInstance();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                //圆圈框消失
                netDialogUtils.DismissNetDalog();
                // Inside the callback, type is the response status and hides the method's type
                // parameter. The book type was already placed in the map.
                switch (type) {
                    // Statuses -2 and -1 only close the dialog and call no listener method.
                    case -2:
                        break;
                    case -1:
                        break;
                    case 0:
                        BaseEntity entity = ParseJson
                                .getPerson(BaseEntity.class, data);
                        // A body that fails to parse calls neither listener method.
                        if (entity != null) {
                            if (entity.getCode() == 0) {
                                if (listener != null) {
                                    listener.deleteBookSuccess();
                                }
                            } else {
                                listener.deleteBookFail();
                            }
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "mindMain/delBookrack_V1_1");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("type", String.valueOf(type));
        // Only mids[0] is serialized, so for mids {15, 22} the value is "15". mids must hold at
        // least one element, or ArrayIndexOutOfBoundsException is thrown before anything is sent.
        map.put("mids", String.valueOf(new Gson().toJson(mids[0])));
        sender.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface GoodBookListener {
        void deleteBookSuccess();

        void deleteBookFail();
    }

}
