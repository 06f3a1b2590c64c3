/*
 * Sends a buy request for the circle cid with the given amount on behalf of the stored user and
 * reports success to a PurchaseResultListener. purchase shows a loading dialog, registers the
 * response handler, then posts the request. Failures are shown as toasts instead of being passed
 * to the listener.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

public class PurchaseCircleView {


    public interface PurchaseResultListener{
        void purchaseResult(int type);
    }

    public PurchaseResultListener mListener;
    public BaseActivity mActivity;

    public void purchase(BaseActivity activity,int cid,double amount,PurchaseResultListener listener){
        mListener=listener;
        mActivity=activity;
        SendHttpRequest sendhttprequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        sendhttprequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String str, int serviceCode, int typeCode) {
                netDialogUtils.DismissNetDalog();
                // Service codes other than 0 end once the dialog is closed, with no toast and no
                // callback.
                switch (serviceCode) {
                    case 0:
                        // A parsed body with code 0 calls purchaseResult, so the listener only
                        // ever receives 0. Code -6 shows a fixed toast, any other code shows the
                        // server message, and an unparseable body shows a connection-failure
                        // toast.
                        CommentEntity baseEntity=ParseJson.getPerson(CommentEntity.class,str);
                        if(baseEntity!=null){
                            if(baseEntity.getCode()==0){
                                listener.purchaseResult(baseEntity.getCode());
                            }else if(baseEntity.getCode()==-6){
                                ToastUtils.show("圈子");
                            }else{
                                ToastUtils.show(baseEntity.getMessage());
                            }
                        }else{
                            ToastUtils.show("服务器连接失败");
                        }
                        break;
                }
            }
        });
        // The user id is 0 when none is stored; amount is passed on as a double.
        HashMap<String,String> map= MapUtils.applyBuy(PreferencesUtil.getInt("user_id",0),cid,1,amount);
        String strUrl= NetAdress.getPublicUrl("https://api.example/",NetAdress.APPLYBUY);
        sendhttprequest.sendPostForString(strUrl,map,mIdentyAuthentication,true);
    }

    public int mIdentyAuthentication=7;
}
