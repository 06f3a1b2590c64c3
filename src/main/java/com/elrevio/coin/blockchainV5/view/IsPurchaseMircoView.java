/*
 * Asks the server whether the current user has bought the item with the given mid and reports the
 * answer to a ResponseListener. isPurchase can show a loading dialog, registers a response
 * callback, then posts mid and the stored user id. The callback closes the dialog and turns the
 * reply into exactly one listener call: returnSuccess with the buy type, or onFail with a message.
 */
package com.elrevio.coin.blockchainV5.view;

import android.content.Context;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.entivity.BaseBookEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.HashMap;

/**
 *
 * 判断是否购买微书
 *
 */

public class IsPurchaseMircoView {

    public int mIdentyAuthentication=7;
    public IsPurchaseMircoView.ResponseListener mListener;

    public interface ResponseListener {
        void onFail(String str);

        void  returnSuccess(int type);
    }

    public void isPurchase(boolean isShowLoading, Context context, int mid, ResponseListener listener) {
        mListener = listener;
        SendHttpRequest sendhttprequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        if (isShowLoading) {
            netDialogUtils.showNetDalog();
        }
        sendhttprequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String result, int serviceCode, int resultCodes) {
                // The dialog is dismissed on every response, including when isShowLoading was
                // false and it was never shown.
                netDialogUtils.DismissNetDalog();
                switch (serviceCode) {
                    case 0:
                        // Service code 0 means a body arrived. A result object yields its buy
                        // type, a missing result yields the server message, and an unparseable
                        // body passes the raw text to onFail.
                        BaseBookEntity baseHomeEntity = ParseJson.getPerson(BaseBookEntity.class, result);
                        if (baseHomeEntity != null) {
                            if (baseHomeEntity.getResult() != null) {
                                MindDetailEntity mindBookEntity=baseHomeEntity.getResult();
                                listener.returnSuccess(mindBookEntity.getBuyType());
                            } else {
                                listener.onFail(baseHomeEntity.getMessage());
                            }
                        } else {
                            listener.onFail(result);
                        }
                        break;
                    default:
                        // Any other service code also ends in onFail with the raw response string,
                        // so each response produces one listener call.
                        listener.onFail(result);
                        break;
                }
            }
        });

        // The user id comes from preferences and is 0 when none is stored.
        HashMap<String,String> map= MapUtils.IsBuy(mid, PreferencesUtil.getInt("user_id",0));
        String strUrl= NetAdress.getPublicUrl("https://api.example/","mindMain/getMindMainById_v1_0");
        sendhttprequest.sendPostForString(strUrl,map, mIdentyAuthentication,true);

    }

}
