/*
 * Reads or updates a push-message setting for the stored user through user/isPublish_V1_1.
 * publishMessage sets a response callback on the sender and builds the map. An isOpen of 3 leaves
 * out the publish field, and any other value is sent as publish. A parsed reply with code 0 passes
 * its int result to the listener. Other outcomes call nothing.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

public class IsPublishMessageView {
    public int mIdentyAuthentication = 7;

    public IdentityListener mListener;

    /**
     * Here type is sent as the form field type, while isOpen chooses between the query form and
     * the update form.
     */
    public void publishMessage(int type, int isOpen, IdentityListener listener) {
        this.mListener = listener;
        SendHttpRequest sender = SendHttpRequest.getInstance();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                // Inside the callback, type is the response status and hides the method's type
                // parameter.
                switch (type) {
                    case -2:
                    case -1:
                        break;
                    case 0:
                        CommentEntity bean = ParseJson
                                .getPerson(CommentEntity.class, data);
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                if (listener != null) {
                                    listener.identitySuccess(bean.getResult());
                                } else {
                                    // The toast appears only when code is 0 and no listener was
                                    // given. With isOpen 3 it shows the query message, and
                                    // otherwise the update message.
                                    ToastUtils.show(isOpen == 3 ? "查询消息推送状态失败" : "更新失败");
                                }
                            }
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "user/isPublish_V1_1");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        // For isOpen 1 the map holds uid, publish "1" and type. For isOpen 3 it holds only uid and
        // type.
        if (isOpen != 3) {
            map.put("publish", String.valueOf(isOpen));
        }
        map.put("type", String.valueOf(type));
        sender.sendPostForString(url, map, mIdentyAuthentication, true);
    }

    /**
     * 监听返回数据
     */
    public interface IdentityListener {
        void identitySuccess(int result);
    }
}
