/*
 * Submits a new delivery address for the stored user and reports the parsed DataEntity, or a
 * failure text, to an AddReceAdressListener. addReceAdress shows a loading dialog, registers the
 * callback, fills a form map from its arguments and posts it. The callback dismisses the dialog
 * first and then chooses one listener method.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.DataEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

/**
 * 网络请求——》我的——》新增地址
 */
public class AddReceAdressView {

    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 新增收货地址
     * @param callback 结果回调
     */
    public void addReceAdress(final BaseActivity activity, String address, String consignee, int provinceId, int cityId,int areaId, String phoneNumber, final AddReceAdressListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils=new NetDialogUtils(activity,"");
        netDialogUtils.showNetDalog();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                // There is no isFinishing check here, so the dialog is dismissed and the listener
                // called even when the activity is closing.
                netDialogUtils.DismissNetDalog();
                // A nonzero tag passes the raw response to fail; a parsed entity with a nonzero
                // code passes its message instead.
                if (tag != 0) {
                    callback.fail(response);
                }else{
                    DataEntity entity=ParseJson.getPerson(DataEntity.class,response);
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
        map.put("caUid", String.valueOf(userId));
        // String.valueOf turns a null address into the text "null", while consignee and
        // phoneNumber are put into the map as they are.
        map.put("caAdress", String.valueOf(address));
        map.put("caRecipients",consignee );
        map.put("caRecipientsPhone",phoneNumber );
        // The int ids are sent as decimal text; for example, provinceId 11 becomes "11".
        map.put("caPId",""+provinceId );
        map.put("caCId",""+cityId );
        map.put("caAId",""+areaId );
        String url = NetAdress.getPublicUrl("https://api.example/","user/addReceAdress");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface AddReceAdressListener{

        public void returnSuccess(DataEntity obj);

        public void fail(String desc);

    }

}
