/*
 * Posts a send-id request to identity/operateSendId and reports the bare BaseEntity reply through
 * a ReturnDataListener. operateId shows a progress dialog, installs the callback, and then posts
 * num, phone, the stored uid and three keys fixed at 0. On code 0 the whole BaseEntity goes to
 * returnSuccess. A non-zero code passes the message to returnFail, and a non-zero reply type
 * passes the raw jsonData to returnFail.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

public class OperateSendIdView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    /**
     * Only num and phone from the arguments reach the form.
     */
    public void operateId(final BaseActivity activity, int id, int num, String phone,
                          final ReturnDataListener<BaseEntity> listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                // A type other than 0 is treated as a transport failure, and the raw jsonData
                // becomes the error text.
                if (type == 0) {
                    BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, jsonData);
                    // When the body cannot be parsed the raw reply goes to returnFail.
                    if (baseEntity != null) {
                        if (baseEntity.getCode() == 0) {
                            listener.returnSuccess(baseEntity);
                        } else {
                            listener.returnFail(baseEntity.getMessage());
                        }
                    } else {
                        listener.returnFail(jsonData);
                    }
                } else {
                    listener.returnFail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "identity/operateSendId");
        HashMap<String, String> map = new HashMap<>();
        map.put("num", String.valueOf(num));
        map.put("phone", String.valueOf(phone));
        // type, agree and needCheckApplyId are always posted as "0", whatever the caller passes.
        map.put("type", String.valueOf(0));
        map.put("agree", String.valueOf(0));
        map.put("needCheckApplyId", String.valueOf(0));
        // uid comes from PreferencesUtil with 0 as the fallback argument.
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }
}
