/*
 * Fetches the current user's account record from the server and hands the parsed UserBaseEntity,
 * or a failure text, to an AccountInfoListener. getUserInfo shows a loading dialog, registers a
 * response callback on the SendHttpRequest instance, then posts the stored user id. The callback
 * is registered before sendPostForString so that the reply reaches it. Unless the activity is
 * finishing, the callback dismisses the dialog and calls one listener method.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.UserBaseEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

/**
 * 网络请求——》账户界面
 */
public class AccountInfoView {

    public BaseActivity mActivity;

    /**
     * Passed as the third argument of sendPostForString on each request this class sends.
     */
    public int mIdentyAuthentication= 7;

    /**
     * 获取用户账户信息
     * @param callback 结果回调
     */
    public void getUserInfo(final BaseActivity activity,final AccountInfoListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils=new NetDialogUtils(activity,"");
        netDialogUtils.showNetDalog();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                // Returning here skips both the dialog dismissal and the listener, so a screen
                // that is closing receives no result.
                if (activity.isFinishing())return;
                netDialogUtils.DismissNetDalog();
                // A nonzero tag sends the raw response text to fail. With tag 0 the body is
                // parsed, and only a parsed entity with code 0 counts as success.
                if (tag != 0) {
                    callback.fail(response);
                }else{
                    UserBaseEntity entity=ParseJson.getPerson(UserBaseEntity.class,response);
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
        // When no user id is stored the default 0 is used, so the request carries uid "0".
        int userId =PreferencesUtil.getInt("user_id",0);
        map.put("uid", String.valueOf(userId));
        String url = NetAdress.getPublicUrl("https://api.example/","UserInfo/selectByUidDetail");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface AccountInfoListener{

        public void returnSuccess(UserBaseEntity obj);

        public void fail(String desc);

    }

}
