/*
 * Asks the server whether the current user runs lives, and reports the answer as a Boolean through
 * a ReturnDataListener. The request is a POST that carries the stored user id. The callback is
 * installed on the SendHttpRequest instance before the send. It dismisses the optional dialog and
 * parses the body into the nested LiveIsShowEntity.
 */
package com.elrevio.coin.live.presenter;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

/**
 * 是否在“我的”里显示“我的直播”：服务器回答当前用户是否开直播。
 */
public class LiveIsShowPresenter {

    /**
     * The context must be an Activity, and isShow only decides whether the progress dialog
     * appears.
     */
    public void liveIsShare(final Context context, final ReturnDataListener<Boolean> listener, boolean isShow) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        if (isShow) {
            netDialogUtils.showNetDalog();
        }
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int tag) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                netDialogUtils.DismissNetDalog();
                // Any non-zero status, not only -1 and -2, fails with the raw data string.
                if (type != 0) {
                    listener.returnFail(data);
                    return;
                }
                LiveIsShowEntity entity = ParseJson.getPerson(LiveIsShowEntity.class, data);
                // A body that does not parse fails with the raw text, and a non-zero code fails
                // with the server's message.
                if (entity == null) {
                    listener.returnFail(data);
                } else if (entity.getCode() == 0) {
                    // A missing result counts as not shown.
                    listener.returnSuccess(entity.result != null && entity.result);
                } else {
                    listener.returnFail(entity.getMessage());
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        // uid is "0" when no user id is stored.
        instance.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "liveFake/isShowLive"), map, 0, true);
    }

    /**
     * result: true when the user hosts lives.
     */
    static class LiveIsShowEntity extends BaseEntity {
        /**
         * Boxed, so it can hold null when the body carries no result.
         */
        Boolean result;
    }
}
