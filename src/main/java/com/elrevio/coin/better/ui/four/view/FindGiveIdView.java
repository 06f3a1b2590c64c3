/*
 * Fetches the operated-id record for the stored user and hands it to a FindGiveIdListener.
 * findGiveId shows a progress dialog, sets the response callback, and then posts a form that holds
 * only uid, read from PreferencesUtil with 0 as the fallback argument. The callback closes the
 * dialog before doing anything else. It parses a BaseAccountIdentityEntity, and when the code is 0
 * it passes the inner AccountIdentityEntity on, not the wrapper.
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

public class FindGiveIdView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    public void findGiveId(final BaseActivity activity, final FindGiveIdListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                // Three paths reach fail. A non-zero type and an unparsable body both pass the raw
                // jsonData, while a parsed reply with a non-zero code passes its message.
                if (type == 0) {
                    BaseAccountIdentityEntity accountInfoEntity = ParseJson.getPerson(BaseAccountIdentityEntity.class, jsonData);
                    if (accountInfoEntity != null) {
                        if (accountInfoEntity.getCode() == 0) {
                            // getResult is forwarded without a null check, so on code 0 the
                            // listener receives whatever the entity holds.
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
        String url= NetAdress.getPublicUrl("https://api.example/", "identity/getOperatedId");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }
    public interface FindGiveIdListener {
        void returnSuccess(AccountIdentityEntity userEntity);

        void fail(String fail);
    }
}
