/*
 * Likes or unlikes a circle topic with one POST behind an always-shown progress dialog. On a
 * code-0 reply it shows a toast chosen from isPraise and then calls
 * TopicPriseListener.priseSuccess. The reply is parsed as BaseMoreBookEntity only to read its code
 * and message. Failures become toasts, and priseFail is never called.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.tmbook.model.BaseMoreBookEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * MVP 话题点赞
 */

public class TopicPraiseView {
    public int mIdentyAuthentication = 7;

    public interface TopicPriseListener {
        void priseSuccess();

        void priseFail();
    }

    public void topicPraise(final Context context, int type, int topicId, final int isPraise, final TopicPriseListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils sendVerifyVodeDialogUtils = new NetDialogUtils(context, "");
        sendVerifyVodeDialogUtils.showNetDalog();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String result, int code, int id) {
                // The cast requires context to be an Activity. A finishing activity skips the
                // dismissal, the toasts and the listener.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                sendVerifyVodeDialogUtils.DismissNetDalog();
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                BaseMoreBookEntity baseMoreBookEntity = ParseJson.getPerson(BaseMoreBookEntity.class, result);
                if (baseMoreBookEntity != null) {
                    if (baseMoreBookEntity.getCode() == 0) {
                        // The text depends on the flag that was sent, not on the reply. isPraise 1
                        // shows "取消点赞" (like cancelled), and any other value, such as 0, shows
                        // "点赞成功" (liked).
                        ToastUtils.show(isPraise == 1 ? "取消点赞" : "点赞成功");
                        listener.priseSuccess();
                        return;
                    } else {
                        ToastUtils.show(baseMoreBookEntity.getMessage());
                        return;
                    }
                }
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // type is passed through unchanged as a decimal string.
        params.put("type", "" + type);
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        // The topic id is sent under the key "mid" rather than "tid".
        params.put("mid", topicId + "");
        params.put("isPraise", isPraise + "");
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "circle/praiseCircleTopic_v1_0"), params, mIdentyAuthentication, true);
    }

}
