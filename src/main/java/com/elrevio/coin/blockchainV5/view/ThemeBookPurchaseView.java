/*
 * Buys a theme book for the current user and reports success through IdentityListener. purchase
 * shows a loading dialog and registers the response callback. It then posts the user id, the theme
 * id, fixed device fields and, when one is given, a code taken from placeId. A non-zero status
 * shows the raw response text as a toast. A parsed response with code 0 calls identitySuccess, and
 * a non-zero code shows the server's message. sureButton opens Activity_VerificIde for a result,
 * using the activity saved by the last purchase call.
 */
package com.elrevio.coin.blockchainV5.view;

import android.text.TextUtils;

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
 * @Description: 购买书籍（主题书籍）
 */

public class ThemeBookPurchaseView implements IDialog{


    public IdentityListener mListener;

    public int mIdentyAuthentication = 7;
    /**
     * Set by purchase and read by sureButton, so purchase must run before the confirm button is
     * handled.
     */
    public BaseActivity mActivity ;

    public interface IdentityListener{
        void identitySuccess(int type);
    }


    public void  purchase(BaseActivity context, int bookId, String placeId, final IdentityListener listener){
        mListener = listener;
        this.mActivity = context;

        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        netDialogUtils.showNetDalog();

        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int statue, int type) {
                netDialogUtils.DismissNetDalog();
                // Every non-zero status, including -1, is shown to the user as a toast of
                // jsonData.
                if (statue != 0){

                    ToastUtils.show(jsonData);

                }else {

                    CommentEntity personData = ParseJson.getPerson(CommentEntity.class, jsonData);
                    if (null != personData){
                        if (personData.getCode() == 0) {
                            if (listener != null){
                                // This line is reached only when getCode() is 0, so the type
                                // passed is always 0.
                                listener.identitySuccess(personData.getCode());
                            }
                        }else {
                            ToastUtils.show(personData.getMessage());
                        }
                    }
                }

            }
        });
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("uid",String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("themeId",String.valueOf(bookId));
        map.put("deviceType",String.valueOf(0));
        map.put("isIos","2");

        // TextUtils.isEmpty is true for both null and "", so the code field is left out in either
        // case.
        if(!TextUtils.isEmpty(placeId)){

            map.put("code", placeId);

        }

        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "tMindThemeCategory/buyThemeBook_v1_0"), map, 7, true);
    }


    @Override
    public void cancelButton(int id) {

    }

    @Override
    public void sureButton(int id) {

        // Request code 2 is the value the calling activity receives in its result callback.
        IntentUtils.getIntentForResult(mActivity, Activity_VerificIde.class, "", 2);
    }

}
