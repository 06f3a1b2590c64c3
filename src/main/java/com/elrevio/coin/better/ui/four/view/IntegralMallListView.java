/*
 * Loads the integral-mall list for the stored user and passes it on as a List of OrderVo.
 * getIntegralMallList shows a progress dialog, installs the callback, and then posts a form with
 * only uid. The callback parses a BaseUserOrdersEntivity. On code 0 it forwards getResult directly
 * to returnSuccess, with no null check on the list. A non-zero code passes the server message to
 * fail.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BaseUserOrdersEntivity;
import com.elrevio.coin.better.entity.OrderVo;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.List;

public class IntegralMallListView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    public void getIntegralMallList(final BaseActivity activity, final IntegralMallListListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                // Any type other than 0 goes straight to fail with the raw jsonData.
                if (type == 0) {
                    BaseUserOrdersEntivity baseEntity = ParseJson.getPerson(BaseUserOrdersEntivity.class, jsonData);
                    // A null entity means the body could not be parsed, and the raw text is used
                    // as the failure message.
                    if (baseEntity != null) {
                        if (baseEntity.getCode() == 0) {
                            listener.returnSuccess(baseEntity.getResult());
                        } else {
                            listener.fail(baseEntity.getMessage());
                        }
                    } else {
                        listener.fail(jsonData);
                    }
                } else {
                    listener.fail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "integralMall/getIntegralMallList");
        HashMap<String, String> map = new HashMap<>();
        // uid comes from PreferencesUtil with 0 as the fallback argument.
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface IntegralMallListListener {
        void returnSuccess(List<OrderVo> baseReadGroupEntity);

        void fail(String fail);
    }
}
