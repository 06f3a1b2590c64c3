/*
 * Sends a phone number to user/loginAndRegister and returns the resulting AccountIdentityEntity
 * through a UserIdentityListener. getUserIdentity may skip the progress dialog, installs the
 * callback, and then posts phone together with a fixed source value. It is the only request here
 * that checks whether the activity is finishing before touching the dialog or the listener. The
 * form carries no stored uid, since phone alone identifies the user.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.AccountIdentityEntity;
import com.elrevio.coin.better.entity.BaseAccountIdentityEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;

import java.util.HashMap;

public class RecordLoginReginView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    /**
     * isShowDialog only decides whether the dialog is shown. The dismiss call below runs either
     * way, unless the activity is finishing.
     */
    public void getUserIdentity(final BaseActivity activity, String phone,
                                final UserIdentityListener listener,boolean isShowDialog) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        if(isShowDialog){
            netDialogUtils.showNetDalog();
        }
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                // If the activity is finishing, the callback returns before dismissing the dialog
                // or calling the listener, so neither returnSuccess nor fail fires.
                if(activity.isFinishing()){
                    return;
                }
                netDialogUtils.DismissNetDalog();
                if (type == 0) {
                    BaseAccountIdentityEntity userEntity = ParseJson.getPerson(BaseAccountIdentityEntity.class, jsonData);
                    if (userEntity != null) {
                        if (userEntity.getCode() == 0) {
                            // On code 0 the inner result, not the wrapper, goes to returnSuccess,
                            // with no null check.
                            listener.returnSuccess(userEntity.getResult());
                        } else {
                            listener.fail(userEntity.getMessage());
                        }
                    } else {
                        listener.fail(jsonData);
                    }
                } else {
                    listener.fail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "user/loginAndRegister");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", String.valueOf(phone));
        // source is always sent as "5".
        map.put("source", String.valueOf(5));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface UserIdentityListener {
        void returnSuccess(AccountIdentityEntity userEntity);

        void fail(String fail);
    }
}
