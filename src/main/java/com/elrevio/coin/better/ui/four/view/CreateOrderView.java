/*
 * Posts an order-creation request and passes the parsed reply to a CreateOrderListener.
 * createOrder shows a progress dialog and registers a SendQuestCallBack on the SendHttpRequest
 * instance. It then builds the form map and only after that calls sendPostForString, so the
 * callback is in place before the request goes out. The callback closes the dialog first, then
 * sends a code-0 DataEntity to returnSuccess and every other outcome to fail.
 * mIdentyAuthentication is passed as the third argument of the post, and mActivity is not read
 * here.
 */
package com.elrevio.coin.better.ui.four.view;

import android.text.TextUtils;

import com.elrevio.coin.better.entity.DataEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.HashMap;

public class CreateOrderView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    /**
     * Every value is sent as a string. String.valueOf on a null reference gives the text "null",
     * so a null comId, csId or addressId is posted as "null" rather than left out.
     */
    public void createOrder(final BaseActivity activity, String comId, String goodsType, String csId, String changeNum, String integral, String remark, String addressId, final CreateOrderListener listener) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                netDialogUtils.DismissNetDalog();
                // A type other than 0 skips parsing and hands the raw jsonData to fail as the
                // error text.
                if (type == 0) {
                    DataEntity dataEntity = ParseJson.getPerson(DataEntity.class, jsonData);
                    if (dataEntity != null) {
                        if (dataEntity.getCode() == 0) {
                            listener.returnSuccess(dataEntity);
                        } else {
                            listener.fail(dataEntity.getMessage());
                        }
                    } else {
                        listener.fail(jsonData);
                    }
                } else {
                    listener.fail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "order/createOrder");
        HashMap<String, String> map = new HashMap<>();
        map.put("coUid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        map.put("coComId", String.valueOf(comId));
        map.put("coCsId", String.valueOf(csId));
        map.put("coChangeNum", String.valueOf(changeNum));
        // integral must parse as a double, for example "12.5", and is reformatted by
        // Utils.doubleToString before sending. A null or non-numeric value throws here, after the
        // dialog is already showing and before any request is made.
        map.put("integral", Utils.doubleToString(Double.parseDouble(integral)));
        map.put("coAddressId", String.valueOf(addressId));
        map.put("goodsType", String.valueOf(goodsType));
        // TextUtils.isEmpty is true for both null and "", so the coOrderRemake key is left out of
        // the form when no remark is given.
        if(!TextUtils.isEmpty(remark)){
            map.put("coOrderRemake", remark);
        }
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    public interface CreateOrderListener {
        void returnSuccess(DataEntity userEntity);

        void fail(String fail);
    }
}
