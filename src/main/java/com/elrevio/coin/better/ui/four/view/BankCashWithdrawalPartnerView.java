/*
 * Sends a partner bank-card withdrawal request for the stored user and, through the IDialog
 * methods, opens the verification screen. applyCash shows a loading dialog, registers the callback
 * and posts the user id, card, type argument and withdrawal id. The callback reports errors as
 * toasts and calls the listener only on success. sureButton launches Activity_VerificIde for a
 * result from mActivity.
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

/**
 * 网络请求——》我的——》合伙人银行卡提现
 */
public class BankCashWithdrawalPartnerView implements IDialog {

    /**
     * Read only by sureButton, so it must be assigned before the dialog's confirm button is
     * pressed; applyCash uses its activity parameter instead.
     */
    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 申请银行卡提现
     * @param callback 结果回调
     */
    public void applyCash(final BaseActivity activity, int withdrawId, String bankCard, int type, final CashDrawalListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils=new NetDialogUtils(activity,"");
        netDialogUtils.showNetDalog();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                // Errors never reach the listener. A nonzero tag toasts the raw response, a
                // nonzero code toasts the server message, and a null parse does nothing further
                // once the dialog is dismissed.
                netDialogUtils.DismissNetDalog();
                if (tag != 0) {
                    ToastUtils.show(response);
                }else{
                    CommentEntity entity=ParseJson.getPerson(CommentEntity.class,response);
                    if(entity!=null){
                        int code=entity.getCode();
                        if(code==0){
                            callback.returnSuccess();
                        }else{
                            ToastUtils.show(entity.getMessage());
                        }
                    }
                }
            }
        });
        HashMap<String,String> map = new HashMap<>();
        int userId =PreferencesUtil.getInt("user_id",0);
        map.put("uid", String.valueOf(userId));
        map.put("bankCard", bankCard);
        // The type argument is sent under the key aid, as decimal text.
        map.put("aid",String.valueOf(type));
        map.put("wid", String.valueOf(withdrawId));
        String url = NetAdress.getPublicUrl("https://api.example/","wthdrawals/bankCashWithdrawalByPartner");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface CashDrawalListener{

        public void returnSuccess();

        public void fail();

    }

    @Override
    public void sureButton(int type) {
        IntentUtils.getIntentForResult(mActivity, Activity_VerificIde.class, "", 2);
    }

    /**
     * Cancelling has no effect here.
     */
    @Override
    public void cancelButton(int type) {

    }
}
