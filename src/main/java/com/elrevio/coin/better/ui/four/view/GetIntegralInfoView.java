/*
 * Fetches the details of one integral record by id and passes the whole parsed reply to an
 * IntegralInfoListener. IntegralInfo shows a progress dialog, installs the callback, and then
 * posts a form with the single key id. Unlike the other requests here, no uid is read from
 * PreferencesUtil. On code 0 the full BaseRecordDetailEntity is handed over rather than an inner
 * result, so the caller unwraps it.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BaseRecordDetailEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;

import java.util.HashMap;

public class GetIntegralInfoView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    public void IntegralInfo(final BaseActivity activity, final String id, final IntegralInfoListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                // A non-zero type sends the raw jsonData to fail, and so does a body that cannot
                // be parsed.
                if (type == 0) {
                    BaseRecordDetailEntity recordDetailEntity = ParseJson.getPerson(BaseRecordDetailEntity.class, jsonData);
                    if (recordDetailEntity != null) {
                        if (recordDetailEntity.getCode() == 0) {
                            listener.returnSuccess(recordDetailEntity);
                        } else {
                            // A parsed reply with a non-zero code passes its message to fail
                            // instead.
                            listener.fail(recordDetailEntity.getMessage());
                        }
                    } else {
                        listener.fail(jsonData);
                    }
                } else {
                    listener.fail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "integral/getIntegralInfo");
        HashMap<String, String> map = new HashMap<>();
        // A null id is posted as the text "null".
        map.put("id", String.valueOf(id));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface IntegralInfoListener {
        void returnSuccess(BaseRecordDetailEntity recordDetailEntity);

        void fail(String fail);
    }
}
