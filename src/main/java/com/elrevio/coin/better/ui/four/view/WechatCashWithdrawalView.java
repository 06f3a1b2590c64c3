/*
 * Submits a WeChat cash withdrawal and shows a progress dialog while the request runs. The
 * callback dismisses the dialog first, whatever the outcome. A non-zero transport status shows the
 * raw response as a toast, and a non-zero response code shows the server message. Only a parsed
 * code of 0 reaches CashDrawalListener.returnSuccess. Through IDialog, the confirm button opens
 * the identity verification screen for a result.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.blockchainV5.activity.Activity_VerificIde;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

public class WechatCashWithdrawalView implements IDialog{
    public BaseActivity mActivity;

    public int mIdentyAuthentication = 7;
    public void applyCash(final BaseActivity mActivity,String openId,int mType,int price,
                          final CashDrawalListener listener){
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        // A new dialog is created on each call, so each request has its own dialog for its
        // callback to close.
        final NetDialogUtils netDialogUtils = new NetDialogUtils(mActivity , "");
        netDialogUtils.showNetDalog();

        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String mGetData, int status, int sendcode) {
                netDialogUtils.DismissNetDalog();
                if (status != 0) {
                    ToastUtils.show(mGetData);
                } else {
                    CommentEntity base = ParseJson.getPerson(CommentEntity.class, mGetData);
                    // A null parse shows nothing further; closing the dialog is the only visible
                    // effect.
                    if (base != null) {
                        if (base.getCode() == 0) {
                            listener.returnSuccess();
                        } else {
                           ToastUtils.show(base.getMessage());
                        }
                    }
                }
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("openId",openId);
        // price is an int, so the amount is sent without decimals, for example 500 becomes "500".
        // deviceType is always "0" and accountType carries mType.
        map.put("amount",String.valueOf(price));
        map.put("deviceType",String.valueOf(0));
        map.put("accountType",String.valueOf(mType));
        String url = NetAdress.getPublicUrl("https://api.coin-app.example/", "wthdrawals/weiXinCashWithdrawal_v1_0");
        sendHttpRequest.sendPostForString(url,map, mIdentyAuthentication, true);
    }
    @Override
    public void sureButton(int type) {
        // Launches the verification screen for a result under request code 2, whatever button type
        // is passed.
        IntentUtils.getIntentForResult(mActivity, Activity_VerificIde.class, "", 2);
    }

    @Override
    public void cancelButton(int type) {

    }

    public interface CashDrawalListener{
        void returnSuccess();
        void fail();
    }
}
