/*
 * Loads the book-share marks for one month and hands the whole parsed entity to a
 * ReturnDataListener, optionally behind a progress dialog. Unlike the other circle presenters,
 * this one routes every failure to returnFail rather than to a toast. Each reply that arrives
 * while the activity is alive therefore ends in exactly one listener call.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.circlev4.entity.BaseBookShareMarkEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * MVP 获取书客吧书签
 */

public class GetBookShareMarkPresenter {
    public int mIdentyAuthentication = 7;

    /**
     * 获取客吧分享的月份
     */
    public void getBookShareMark(final Context context, int year, int month, final ReturnDataListener<BaseBookShareMarkEntity> listener, boolean isDialog) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils dialogUtils = new NetDialogUtils(context, "");
        if (isDialog) {
            dialogUtils.showNetDalog();
        }
        sendHttpRequest.setCallback(new SendQuestCallBack() { // 请求返回信息
            @Override
            public void getData(String result, int code, int flag) {
                // The cast requires context to be an Activity. For a finishing activity no
                // listener method runs, not even returnFail.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                dialogUtils.DismissNetDalog();
                // A nonzero transport code passes the raw result text to returnFail.
                if (0 != code) {
                    listener.returnFail(result);
                    return;
                }
                BaseBookShareMarkEntity baseBookShareMarkEntity = ParseJson.getPerson(BaseBookShareMarkEntity.class, result);
                if (baseBookShareMarkEntity != null) {
                    // Code 0 passes the entire entity, not just its result, so the caller reads
                    // the marks from it.
                    if (baseBookShareMarkEntity.getCode() == 0) {
                        listener.returnSuccess(baseBookShareMarkEntity);
                        return;
                    } else {
                        listener.returnFail(baseBookShareMarkEntity.getMessage());
                        return;
                    }
                } else {
                    // When parsing yields null, returnFail receives the raw body so the caller
                    // still gets text to show.
                    listener.returnFail(result);
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        // year and month go out as plain decimal strings, so March 2021 is sent as "2021" and "3"
        // with no zero padding.
        params.put("year", String.valueOf(year));
        params.put("month", String.valueOf(month));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "poster/getMindBookMark_V1_1"), params, mIdentyAuthentication, true);
    }
}
