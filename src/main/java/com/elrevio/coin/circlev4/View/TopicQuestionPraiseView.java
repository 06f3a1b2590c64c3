/*
 * Sends a praise or un-praise request for a question answer and reports the result through toasts
 * and a listener. topicPraise shows a progress dialog, registers a response callback on the shared
 * request sender, then posts the answer id and the stored user id. The callback dismisses the
 * dialog and calls collectionSuccess only when the parsed response code is 0.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

public class TopicQuestionPraiseView {
    public int mIdentyAuthentication = 7;

    /**
     * context must be an Activity, because the callback casts it to check isFinishing. isPraise is
     * not sent to the server; it only picks the toast text, where 1 shows the cancel message and
     * any other value shows the success message.
     */
    public void topicPraise(final Context context, int aid, final int isPraise, final TopicCollectionListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        netDialogUtils.showNetDalog();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String json, int identy, int whoSend) {
                // Returns before dismissing the dialog once the activity is finishing, so no UI is
                // touched after it closes.
                if (((Activity) context).isFinishing())
                    return;
                netDialogUtils.DismissNetDalog();
                // A nonzero identy takes the error path and shows json itself as the toast text.
                if (identy != 0) {
                    ToastUtils.show(json);
                } else {
                    CommentEntity baseEntity = ParseJson.getPerson(CommentEntity.class, json);
                    // A null parse result ends silently, with no toast and no listener call.
                    if (baseEntity != null) {
                        if (baseEntity.getCode() == 0) {    //0成功点赞或取消点赞
                            ToastUtils.show(isPraise == 1 ? "取消点赞" : "点赞成功");
                            listener.collectionSuccess();
                        }else {
                            ToastUtils.show(baseEntity.getMessage());
                        }
                    }
                }
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(aid));
        // The uid falls back to 0 when no user id is stored.
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "circle/questionAnswerPraise_v1_0"), params, mIdentyAuthentication, true);
    }

    public interface TopicCollectionListener {
        void collectionSuccess();

        void priseFail();
    }
}
