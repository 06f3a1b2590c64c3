/*
 * Posts an identity operation to identity/operateId and reports the bare BaseEntity reply through
 * an OperateIdListener. operateId shows a progress dialog, installs the callback, and then posts
 * num, phone, type and the stored uid. On code 0 the whole BaseEntity goes to returnSuccess, since
 * the reply carries no separate result to unwrap. Server-side refusals reach fail with the
 * entity's message, and transport failures reach fail with the raw jsonData.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

public class OperateIdView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    /**
     * num, phone and type are all posted as strings, and a null phone becomes the text "null".
     */
    public void operateId(final BaseActivity activity, int num, String phone, int type,
                          final OperateIdListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                // This type is the callback's own parameter and shadows the method's type
                // argument. It tests the kind of reply, not the operation type.
                if (type == 0) {
                    BaseEntity baseEntity = ParseJson.getPerson(BaseEntity.class, jsonData);
                    // When the body cannot be parsed the raw reply goes to fail.
                    if (baseEntity != null) {
                        // Only code 0 counts as success; any other code is treated as a refusal.
                        if (baseEntity.getCode() == 0) {
                            listener.returnSuccess(baseEntity);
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
        String url= NetAdress.getPublicUrl("https://api.example/", "identity/operateId");
        HashMap<String, String> map = new HashMap<>();
        map.put("num", String.valueOf(num));
        map.put("phone", String.valueOf(phone));
        map.put("type", String.valueOf(type));
        // uid is read last, with 0 as the fallback argument to PreferencesUtil.getInt.
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface OperateIdListener {
        void returnSuccess(BaseEntity baseEntity);

        void fail(String fail);
    }
}
