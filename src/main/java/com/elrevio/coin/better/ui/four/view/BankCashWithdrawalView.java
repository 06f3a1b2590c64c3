/*
 * Sends a bank-card withdrawal of a given amount for the stored user and, through the IDialog
 * methods, opens the verification screen. applyCash shows a loading dialog, registers the
 * callback, then posts the user id, card, amount, withdrawal id, a fixed device type and the
 * account type. The callback turns every error into a toast and calls the listener only on
 * success. sureButton starts Activity_VerificIde for a result from mActivity.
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
 * 网络请求——》我的——》银行卡提现
 */
public class BankCashWithdrawalView implements IDialog {

    /**
     * sureButton reads this field, not the applyCash argument, so it must be assigned before the
     * confirm button is pressed.
     */
    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 申请银行卡提现
     * @param callback 结果回调
     */
    public void applyCash(final BaseActivity activity, int withdrawId, int accountType, String bankCard, int amount, final CashDrawalListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils=new NetDialogUtils(activity,"");
        netDialogUtils.showNetDalog();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                // The dialog is dismissed first on every reply. After that, a nonzero tag toasts
                // the raw text, a nonzero code toasts the server message, and a null parse ends
                // silently, so the listener's fail is never called from here.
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
        // amount is an int and is sent as its decimal text, so 100 becomes "100" and a fractional
        // amount cannot be expressed by this call.
        map.put("amount",String.valueOf(amount));
        map.put("wid", String.valueOf(withdrawId));
        map.put("deviceType",String.valueOf(0));//设备类型
        map.put("accountType",String.valueOf(accountType));
        String url = NetAdress.getPublicUrl("https://api.example/","wthdrawals/bankCashWithdrawal_v1_0");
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

    @Override
    public void cancelButton(int type) {

    }
}
