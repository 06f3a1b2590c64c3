/*
 * Cancels an identity on behalf of the stored user acting as partner and reports the parsed
 * BaseEntity, or a failure text, to a CancelIdListener. cancelId shows a loading dialog, registers
 * the callback, then posts the identity's uid and code plus the stored user id. The callback
 * dismisses the dialog and calls exactly one listener method.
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

import java.util.HashMap;

/**
 * 网络请求——》账户管理
 */
public class CancelIdView {

    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 注销身份
     * @param callback 结果回调
     */
    public void cancelId(final BaseActivity activity,String idCode, String idUid, final CancelIdListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils=new NetDialogUtils(activity,"");
        netDialogUtils.showNetDalog();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                netDialogUtils.DismissNetDalog();
                if (tag != 0) {
                    // A nonzero tag or a null parse passes the raw response to fail, while a
                    // parsed nonzero code passes the server message, so desc may be either kind of
                    // text.
                    callback.fail(response);
                }else{
                    BaseEntity entity=ParseJson.getPerson(BaseEntity.class,response);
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
        map.put("idUid",idUid);
        // String.valueOf turns a null idCode into the text "null"; idUid is put unchanged.
        map.put("idCode", String.valueOf(idCode));
        int userId =PreferencesUtil.getInt("user_id",0);
        // The stored user id goes under partnerUid, and is "0" when none is stored.
        map.put("partnerUid", String.valueOf(userId));
        String url = NetAdress.getPublicUrl("https://api.example/","identity/cancelId");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface CancelIdListener{

        public void returnSuccess(BaseEntity obj);

        public void fail(String desc);

    }

}
