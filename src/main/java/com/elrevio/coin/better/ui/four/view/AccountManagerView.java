/*
 * Requests the partner identity of the stored user and passes the result object from the parsed
 * response to a UserIdentityListener. getUserIdentity sets the response callback before posting.
 * The callback maps the reply either to returnSuccess or to a fail that carries no reason. No
 * loading dialog is shown here.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseAccountIdentityEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

/**
 * 网络请求——》账户管理界面
 */
public class AccountManagerView {

    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 获取合伙人身份信息
     * @param callback 结果回调
     */
    public void getUserIdentity(final BaseActivity activity, final UserIdentityListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                // Whenever the activity is finishing, the reply is dropped and neither listener
                // method runs.
                if (activity.isFinishing())return;
                if (tag != 0) {
                    // A nonzero tag, an unparseable body and a nonzero code all end in the same
                    // argument-less fail, so the caller cannot tell them apart.
                    callback.fail();
                }else{
                    BaseAccountIdentityEntity temp=ParseJson.getPerson(BaseAccountIdentityEntity.class,response);
                    if(temp!=null){
                        int code=temp.getCode();
                        if(code==0){
                            // The wrapper's code and message are dropped; only getResult() reaches
                            // the listener.
                            AccountIdentityEntity accountIdentityEntity = temp.getResult();
                            callback.returnSuccess(accountIdentityEntity);
                        }else{
                            callback.fail();
                        }
                    }else{
                        callback.fail();
                    }
                }
            }
        });
        HashMap<String,String> map = new HashMap<>();
        // A missing stored id falls back to 0 and is sent as uid "0".
        int userId =PreferencesUtil.getInt("user_id",0);
        map.put("uid", String.valueOf(userId));
        String url = NetAdress.getPublicUrl("https://api.example/","user/getPartnerInfo_V1_1");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface UserIdentityListener{

        public void returnSuccess(AccountIdentityEntity obj);

        public void fail();

    }
}
