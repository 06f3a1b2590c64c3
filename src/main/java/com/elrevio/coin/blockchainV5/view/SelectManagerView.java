/*
 * Asks the server whether the current user is a manager of a given circle and reports the answer
 * through SelectManagerListener. selectManager can show a loading dialog, registers a response
 * callback on the request helper, then posts the stored user id and the circle id. A parsed
 * response with code 0 and result.isManager equal to 1 calls isManager. Any other isManager value
 * calls noManager with the response's obj field. A failed status, a null parse result or a
 * non-zero code produces no listener call.
 */
package com.elrevio.coin.blockchainV5.view;

import android.content.Context;

import com.elrevio.coin.circlev4.entity.SelectManagerEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.IDialog;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

/**
 * @Description:选择组织者角色
 */

public class SelectManagerView implements IDialog{


    /**
     * Set to the listener of the latest selectManager call, but the response callback uses the
     * listener parameter captured at call time, not this field.
     */
    public SelectManagerListener mListener;


    public interface SelectManagerListener{
        void isManager();
        void noManager(int circleId);
    }

    /**
     * isShow guards both the show and the dismiss of the loading dialog, so the two stay paired
     * for one request.
     */
    public void selectManager(boolean isShow, final Context context, int circleId, final SelectManagerListener listener){

        this.mListener = listener;

        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");

        if (isShow){
            netDialogUtils.showNetDalog();
        }

        // The callback is registered before the POST is sent, so it is in place when the response
        // arrives.
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int statue, int type) {
                if (isShow){
                    netDialogUtils.DismissNetDalog();
                }
                // Status -1 returns early, and any status other than 0 also falls through the
                // switch with no action.
                if (statue ==-1){
                    return;
                }
                switch (statue){
                    case 0:
                        SelectManagerEntity personData = ParseJson.getPerson(SelectManagerEntity.class, jsonData);
                        if (null != personData){
                            if (personData.getCode() == 0){
                                if (listener != null){
                                    if (personData.result.isManager == 1){
                                        listener.isManager();
                                    }else{

                                        listener.noManager(personData.obj);

                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });
        HashMap map=new HashMap();
        // The user id is read from preferences, with 0 passed as the default.
        map.put("uid",String.valueOf(PreferencesUtil.getInt("user_id", 0)));
        map.put("cid",circleId+"");
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/",
                "circle/selectIsManager_v1_0"),map,1,true);
    }


    @Override
    public void cancelButton(int id) {

    }

    @Override
    public void sureButton(int id) {

    }

}
