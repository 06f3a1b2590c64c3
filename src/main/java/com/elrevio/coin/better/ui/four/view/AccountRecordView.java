/*
 * Fetches the stored user's identity record and delivers the parsed AccountIdentityEntity to a
 * UserIdentityListener, with an argument-less fail for every error path. The callback is a lambda
 * registered before the post. It takes no activity, checks no lifecycle state and shows no dialog,
 * so nothing here stops the listener from running after the screen closes.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseAccountIdentityEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

/**
 * 网络请求——》账户记录界面
 */
public class AccountRecordView {

    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 获取用户身份信息
     * @param callback 结果回调
     */
    public void getUserIdentity( final UserIdentityListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        request.setCallback((response, tag, responseCode) -> {
                // Tag 0 means there is a body to parse, and code 0 in that body is the only
                // success. A nonzero tag, a null parse or a nonzero code each call fail().
                if (tag != 0) {
                    callback.fail();
                }else{
                    BaseAccountIdentityEntity temp= ParseJson.getPerson(BaseAccountIdentityEntity.class,response);
                    if(temp!=null){
                        int code=temp.getCode();
                        if(code==0){
                            AccountIdentityEntity accountIdentityEntity = temp.getResult();
                            callback.returnSuccess(accountIdentityEntity);
                        }else{
                            callback.fail();
                        }
                    }else{
                        callback.fail();
                    }
                }
            });
        HashMap<String,String> map = new HashMap<>();
        // With no stored id, the default 0 is posted as uid "0".
        int userId = PreferencesUtil.getInt("user_id",0);
        map.put("uid", String.valueOf(userId));
        String url = NetAdress.getPublicUrl("https://api.example/","user/getUserIdentity");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface UserIdentityListener{

        public void returnSuccess(AccountIdentityEntity obj);

        public void fail();

    }

}
