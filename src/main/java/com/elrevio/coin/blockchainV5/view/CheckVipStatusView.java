/*
 * Queries the current user's monthly listening membership from mindMain/bookVipInfo with a GET
 * request. It passes the resulting VipStatusEntity to a ReturnDataListener.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.tmbook.model.BaseVipEntity;
import com.elrevio.coin.tmbook.model.VipStatusEntity;

import java.util.HashMap;

/**
 * 听书会员包月接口
 *
 */

public class CheckVipStatusView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    public void vipStatus(ReturnDataListener<VipStatusEntity> listener, boolean isFinsh) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String json, int type, int flag) {
                // Transport failures, unparseable bodies and non-zero codes are all dropped
                // silently. returnFail is never called, so callers get no answer when the request
                // fails.
                if (type == -1) {
                } else if (type == 0) {
                    BaseVipEntity info = ParseJson.getPerson(BaseVipEntity.class, json);
                    if (info != null) {
                        if (info.getCode() == 0) {
                            // The result is forwarded as is, without a null check.
                            listener.returnSuccess(info.getResult());
                        }
                    }
                }

            }
        });
        HashMap<String, String> map_vipInfo = new HashMap<>();
        // The uid falls back to "0" if no user_id is stored, and it is the only query parameter.
        map_vipInfo.put("uid", PreferencesUtil.getInt("user_id", 0) + "");
        // Unlike the POST calls, sendGetForString takes only the url, the map and the
        // authentication value.
        instance.sendGetForString(NetAdress
                .getPublicUrl("https://api.server.example/", "mindMain/bookVipInfo"), map_vipInfo, mIdentyAuthentication);
    }
}
