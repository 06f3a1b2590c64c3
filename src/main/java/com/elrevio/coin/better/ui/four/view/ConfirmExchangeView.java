/*
 * Confirms an exchange of an integral value for an order and reports the parsed BaseEntity, or a
 * failure text, to a ConfirmExchangeListener. confirmExchange shows a loading dialog and registers
 * the callback. It then converts the integral text to a number and back, and posts it with the
 * order number and stored user id.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.HashMap;

/**
 * 网络请求——》提交兑换
 */
public class ConfirmExchangeView {

    public BaseActivity mActivity;

    /**
     * 确认兑换
     * @param callback 结果回调
     */
    public void confirmExchange(final BaseActivity activity, String integral, String orderNo, final ConfirmExchangeListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils=new NetDialogUtils(activity,"");
        netDialogUtils.showNetDalog();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                netDialogUtils.DismissNetDalog();
                // A nonzero tag sends the raw response to fail. Tag 0 with code 0 is the only
                // success, and any other code sends the server message.
                if (tag != 0) {
                    callback.fail(response);
                }else{
                    BaseEntity entity=ParseJson.getPerson(BaseEntity.class,response);
                    // If parsing yields null, the raw response goes to fail.
                    if(entity!=null){
                        int code=entity.getCode();
                        if(code==0){
                            callback.returnSuccess(entity);
                        }else{
                            callback.fail(entity.getMessage());
                        }
                    }else{
                        callback.fail(response);
                    }
                }
            }
        });
        HashMap<String,String> map = new HashMap<>();
        int userId =PreferencesUtil.getInt("user_id",0);
        map.put("uid", String.valueOf(userId));
        // Double.parseDouble throws on null or non-numeric text such as "12a" before anything is
        // sent. Valid text such as "12.5" is parsed and then formatted back by
        // Utils.doubleToString.
        map.put("integral",String.valueOf(Utils.doubleToString(Double.parseDouble(integral))));
        map.put("orderNo", String.valueOf(orderNo));
        String url = NetAdress.getPublicUrl("https://api.example/","order/confirmExchange");
        // The third argument is the literal 1 here; this class has no mIdentyAuthentication field,
        // unlike the other request views.
        request.sendPostForString(url, map, 1,true);
    }

    public interface ConfirmExchangeListener{

        public void returnSuccess(BaseEntity obj);

        public void fail(String desc);

    }

}
