/*
 * Queries which circles the current user has not yet obtained and hands the parsed
 * NoPurchaseEntity list to a ReturnDataListener, optionally behind a progress dialog. The only
 * parameter is the stored user id. Transport errors and nonzero server codes become toasts, and a
 * body that fails to parse is dropped silently.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.circlev4.entity.BaseNoPurchaseEntity;
import com.elrevio.coin.circlev4.entity.NoPurchaseEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoPurchaseCirclePresenter {
    public int mIdentyAuthentication = 7;

    /**
     * 查询未获得过圈子
     */
    public void getCircleList(final Context context, final ReturnDataListener<List<NoPurchaseEntity>> listener, boolean isDialog) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils dialogUtils = new NetDialogUtils(context, "");
        if (isDialog) {
            dialogUtils.showNetDalog();
        }
        sendHttpRequest.setCallback(new SendQuestCallBack() { // 请求返回信息
            @Override
            public void getData(String result, int code, int flag) {
                // The cast requires context to be an Activity. A finishing activity receives
                // nothing, and its dialog is left as it is.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                dialogUtils.DismissNetDalog();
                // A nonzero transport code means result holds error text, which is toasted
                // unchanged.
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                BaseNoPurchaseEntity baseNoPurchaseEntity = ParseJson.getPerson(BaseNoPurchaseEntity.class, result);
                if (baseNoPurchaseEntity != null) {
                    // Code 0 forwards the result list as parsed; it may be null if the reply has
                    // no list, since no null check is made here.
                    if (baseNoPurchaseEntity.getCode() == 0) {
                        listener.returnSuccess(baseNoPurchaseEntity.getResult());
                        return;
                    } else {
                        ToastUtils.show(baseNoPurchaseEntity.getMessage());
                        return;
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // The user id falls back to 0 when no value is stored under "user_id".
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "circle/selectMyCircleNotPurchased_v1_0"), params, mIdentyAuthentication, true);
    }
}
