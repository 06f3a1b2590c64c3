/*
 * Loads the stored user's receiving address from user/getReceAdress and reports it through an
 * AllProvinceListener. getReceAdress shows a progress dialog, installs the response callback, and
 * then posts a form holding only uid. The reply is parsed into a BaseAccountIdentityEntity. A
 * code-0 reply passes its AccountIdentityEntity result to returnSuccess, and every other case goes
 * to fail.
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
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

public class FindMyAddressView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    public void getReceAdress(final BaseActivity activity, final AllProvinceListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                // The dialog is closed on every path, success or failure, before any listener
                // call.
                netDialogUtils.DismissNetDalog();
                if (type == 0) {
                    BaseAccountIdentityEntity accountInfoEntity = ParseJson.getPerson(BaseAccountIdentityEntity.class, jsonData);
                    // A null entity means jsonData could not be parsed, so the raw text is passed
                    // to fail at the else branch.
                    if (accountInfoEntity != null) {
                        if (accountInfoEntity.getCode() == 0) {
                            // Only the inner result is forwarded, with no null check on it.
                            listener.returnSuccess(accountInfoEntity.getResult());
                        } else {
                            listener.fail(accountInfoEntity.getMessage());
                        }
                    } else {
                        listener.fail(jsonData);
                    }
                } else {
                    listener.fail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "user/getReceAdress");
        HashMap<String, String> map = new HashMap<>();
        // The uid is read with 0 as the fallback argument to PreferencesUtil.getInt.
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }
    public interface AllProvinceListener {
        void returnSuccess(AccountIdentityEntity userEntity);

        void fail(String fail);
    }
}
