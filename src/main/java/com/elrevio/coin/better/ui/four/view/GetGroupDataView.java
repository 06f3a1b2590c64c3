/*
 * Requests one page of group entries from communicateGroup/dream/listread and returns the parsed
 * list through a ReturnDataListener. getGroupData may skip the progress dialog, sets the response
 * callback, and then posts uid, page, a fixed page size and roleType. On code 0 the callback hands
 * getResult, a List of ReadGroupEntity, to returnSuccess. Every failure path goes to returnFail
 * with either the server message or the raw jsonData.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.BaseReadGroupEntity;
import com.elrevio.coin.better.entity.ReadGroupEntity;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.List;

public class GetGroupDataView {
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity;

    /**
     * index is sent as page and type as roleType. isMe only decides whether the progress dialog is
     * shown.
     */
    public void getGroupData(BaseActivity activity,int type,int index, final ReturnDataListener<List<ReadGroupEntity>> listener,boolean isMe) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        if(isMe){
            netDialogUtils.showNetDalog();
        }
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int type, int tag) {
                // Dismiss is called even when isMe was false and the dialog was never shown.
                netDialogUtils.DismissNetDalog();
                // This type is the callback's own parameter and shadows the method's type. The
                // check therefore tests the kind of reply, not the role.
                if (type == 0) {
                    BaseReadGroupEntity recordDetailEntity = ParseJson.getPerson(BaseReadGroupEntity.class, jsonData);
                    if (recordDetailEntity != null) {
                        if (recordDetailEntity.getCode() == 0) {
                            listener.returnSuccess(recordDetailEntity.getResult());
                        } else {
                            listener.returnFail(recordDetailEntity.getMessage());
                        }
                    } else {
                        listener.returnFail(jsonData);
                    }
                } else {
                    listener.returnFail(jsonData);
                }
            }
        });
        String url= NetAdress.getPublicUrl("https://api.example/", "communicateGroup/dream/listread");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        map.put("page", String.valueOf(index));
        // The page size is always 10, whatever the caller wants.
        map.put("pagesize", String.valueOf(10));
        map.put("roleType", String.valueOf(type));
        instance.sendPostForString(url, map, mIdentyAuthentication, true);
    }
}
