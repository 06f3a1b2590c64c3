/*
 * Adds or removes the user's collection of a circle through circle/joinOrCancelCircle_v1_0. It
 * shows a loading dialog during the request and a toast with the result. As an IDialog, its
 * confirm button opens Activity_VerificIde, using the mActivity stored by an earlier
 * collectionCircle call.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.blockchainV5.activity.Activity_VerificIde;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.IntentUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;

/**
 * 圈子收藏
 */

public class CircleCollectionView implements IDialog {
    public int mIdentyAuthentication = 7;
    public IdentityListener mListener;
    public BaseActivity mActivity;

    public void collectionCircle(BaseActivity baseActivity, int cid, int type, IdentityListener listener) {
        mListener = listener;
        this.mActivity = baseActivity;
        SendHttpRequest instance = SendHttpRequest.getInstance();
        NetDialogUtils netDialogUtils = new NetDialogUtils(baseActivity, "");
        netDialogUtils.showNetDalog();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String json, int resultType, int flag) {
                // Dismissed first, so the dialog closes on every outcome.
                netDialogUtils.DismissNetDalog();
                // Transport failures and unparseable bodies end silently, with no toast and no
                // listener call.
                if (resultType == -1) {

                } else if (resultType == 0) {
                    CommentEntity info = ParseJson.getPerson(CommentEntity.class, json);
                    if (info != null) {
                        if (info.getCode() == 0) {
                            if (listener!=null){
                                // A type of 1 shows the collected message and any other value
                                // shows the cancelled message. With a null listener, neither the
                                // toast nor the callback happens.
                                ToastUtils.show(type==1?"收藏成功":"取消收藏成功");
                                listener.identitySuccess();}
                        } else {
                            // A non-zero code shows an update-failed toast and skips the listener.
                            ToastUtils.show("更新失败");
                        }
                    }
                }


            }
        });
        HashMap<String, String> map_collection = new HashMap<>();
        map_collection.put("uid", PreferencesUtil.getInt("user_id", 0)+"");
        map_collection.put("cid", cid+"");
        map_collection.put("type", type+"");
        instance.sendPostForString(NetAdress.getPublicUrl("https://api.server.example/", "circle/joinOrCancelCircle_v1_0"), map_collection, mIdentyAuthentication, true);
    }


    public interface IdentityListener {
        void identitySuccess();
    }

    @Override
    public void sureButton(int userType) {
            // mActivity stays null until collectionCircle has run.
            IntentUtils.getIntentForResult(mActivity, Activity_VerificIde.class, "", 2);
    }

    @Override
    public void cancelButton(int userType) {

    }
}
