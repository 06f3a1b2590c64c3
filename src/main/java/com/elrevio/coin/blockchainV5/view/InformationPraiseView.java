/*
 * Sends a like for an information comment to information/infoCommentPraise and shows a progress
 * dialog while the call runs. getParams builds the form map from the stored user id, a comment id
 * and a tab value, and commentPraise posts that map. Only a parsed response with code 0 calls
 * praiseSuccess. Every other outcome just closes the dialog.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

public class InformationPraiseView {
    public BaseActivity mActivity;
    public PraiseListener mListener;

    /**
     * 资讯评论点赞
     */
    public void commentPraise(BaseActivity activity, HashMap<String, String> params, PraiseListener listener) {
        // Both arguments are stored in fields, but the callback uses the captured parameters
        // directly.
        this.mListener = listener;
        this.mActivity = activity;
        SendHttpRequest sender = SendHttpRequest.getInstance();
        // A new dialog is created for each call, so overlapping calls each show and dismiss their
        // own.
        NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        sender.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int type, int cache) {
                // Dismissing before the switch closes the dialog whatever status arrives.
                netDialogUtils.DismissNetDalog();
                switch (type) {
                    case -2:
                    case -1:
                        // Statuses -2 and -1 call no listener method.
                        break;
                    case 0:
                        CommentEntity bean = ParseJson
                                .getPerson(CommentEntity.class, data);
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                if (listener != null) {
                                    listener.praiseSuccess();
                                }
                            }
                        }
                        break;

                }

            }
        });
        String url = NetAdress.getPublicUrl("https://api.example/", "information/infoCommentPraise");
        // The params map is posted unchanged, and callers normally pass the map built by
        // getParams.
        sender.sendPostForString(url, params, 1, true);
    }

    /**
     * For commentId 7 and tab 2 the map holds uid, commentId "7" and type "2". The uid is "0" when
     * no user_id is stored.
     */
    public HashMap<String, String> getParams(int commentId, int tab) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        params.put("commentId", commentId + "");
        params.put("type", String.valueOf(tab));
        return params;
    }

    /**
     * 监听返回数据
     */
    public interface PraiseListener {
        void praiseSuccess();
    }
}
