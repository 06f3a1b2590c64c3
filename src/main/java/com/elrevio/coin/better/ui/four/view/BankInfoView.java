/*
 * Fetches the stored user's bank card details and passes the parsed BasePhoneEntivity to a
 * BankInfoListener; through IDialog it also opens the verification screen. getBankInfo shows a
 * loading dialog, registers the callback, then posts the user id. The callback dismisses the
 * dialog before deciding which listener method to call. sureButton launches Activity_VerificIde
 * for a result from mActivity, so that field must be set first.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BasePhoneEntivity;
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

import java.util.HashMap;

/**
 * 网络请求——》我的——》银行卡信息
 */
public class BankInfoView implements IDialog {

    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 获取银行卡信息
     * @param callback 结果回调
     */
    public void getBankInfo(final BaseActivity activity, final BankInfoListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils=new NetDialogUtils(activity,"");
        netDialogUtils.showNetDalog();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                netDialogUtils.DismissNetDalog();
                // A nonzero tag or a nonzero code calls fail(). If the body cannot be parsed into
                // an entity, neither listener method is called, so a caller waiting on this
                // listener gets no answer.
                if (tag != 0) {
                    callback.fail();
                }else{
                    BasePhoneEntivity entity=ParseJson.getPerson(BasePhoneEntivity.class,response);
                    if(entity!=null){
                        int code=entity.getCode();
                        if(code==0){
                            // The whole parsed wrapper, with its code, is passed on rather than an
                            // inner result.
                            callback.returnSuccess(entity);
                        }else{
                            callback.fail();
                        }
                    }
                }
            }
        });
        HashMap<String,String> map = new HashMap<>();
        // A missing stored id defaults to 0 and is posted as uid "0".
        int userId =PreferencesUtil.getInt("user_id",0);
        map.put("uid", String.valueOf(userId));
        String url = NetAdress.getPublicUrl("https://api.example/","wthdrawals/getBankInfo_v1_0");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface BankInfoListener{

        public void returnSuccess(BasePhoneEntivity obj);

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
