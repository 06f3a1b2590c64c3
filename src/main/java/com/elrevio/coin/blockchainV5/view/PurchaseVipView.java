/*
 * Buys a membership for the stored user with the given amount and remark and reports success to a
 * PurchaseResultListener. purchase shows a loading dialog, registers the response handler, then
 * posts the request. Failures that produce a message are shown as toasts rather than passed to the
 * listener.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

public class PurchaseVipView {

    public interface PurchaseResultListener{
        void purchaseResult(int type);
    }

    public PurchaseResultListener mListener;
    public BaseActivity mActivity;

    public void purchase(BaseActivity activity, float amount,String remark,PurchaseResultListener listener){
        mListener=listener;
        mActivity=activity;
        SendHttpRequest sendhttprequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        sendhttprequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String str, int serviceCode, int typeCode) {
                // Closed before any branch, so the loading state ends whichever way the response
                // turns out.
                netDialogUtils.DismissNetDalog();
                switch (serviceCode) {
                    // For service codes -1 and -2 the response string itself is the toast text;
                    // any other non-zero service code only closes the dialog.
                    case -1://返回失败
                        ToastUtils.show(str);
                        break;
                    case -2://返回超时
                        ToastUtils.show(str);
                        break;
                    case 0:
                        // An unparseable body shows the response text, as codes -1 and -2 do.
                        BaseEntity baseEntity=ParseJson.getPerson(BaseEntity.class,str);
                        if(baseEntity==null){
                            ToastUtils.show(str);
                            break;
                        }
                        // Only code 0 calls the listener, so purchaseResult always receives 0; any
                        // other code shows the server message instead.
                        if(baseEntity.getCode()==0){
                            listener.purchaseResult(baseEntity.getCode());
                        }else{
                            ToastUtils.show(baseEntity.getMessage());
                        }
                        break;
                }
            }
        });
        // The user id comes from preferences, is 0 when none is stored, and goes into the request
        // map together with amount and remark.
        HashMap<String,String> map= MapUtils.BuyTmBook(1, PreferencesUtil.getInt("user_id",0),amount,remark,9);
        String strUrl= NetAdress.getPublicUrl("https://api.example/","tMindMembers/buyMindOrMember_v3_1");
        sendhttprequest.sendPostForString(strUrl,map,mIdentyAuthentication,true);
    }

    public int mIdentyAuthentication=7;

}
