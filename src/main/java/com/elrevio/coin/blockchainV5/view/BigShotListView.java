/*
 * Fetches a page of referee entries from mindMain/getRefereeList_V1_1 and passes either the result
 * list or an error text to a ReturnDataListener. The Context given must be an Activity, because
 * the response handler casts it to check whether the screen is finishing.
 */
package com.elrevio.coin.blockchainV5.view;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.blockchainV5.entity.BaseShotListEntity;
import com.elrevio.coin.blockchainV5.entity.BigShotEntity;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;

import java.util.HashMap;
import java.util.List;

public class BigShotListView {
    /**
     * Passed unchanged as the third argument of sendPostForString.
     */
    public int mIdentyAuthentication = 7;

    public void shotList(Context context, ReturnDataListener<List<BigShotEntity>> listener, int page, int pageSize) {
        SendHttpRequest instance = SendHttpRequest.getInstance();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String json, int type, int flag) {
                // Responses that arrive after the Activity starts finishing are dropped without
                // calling the listener.
                if(((Activity)context).isFinishing()){
                    return;
                }
                // Any non-zero transport type counts as failure, and the raw response text is
                // passed on as the message.
                if (type !=0) {
                    listener.returnFail(json);
                } else {
                    BaseShotListEntity data = ParseJson.getPerson(BaseShotListEntity.class, json);
                    if (data!=null) {
                        // A parsed body with code 0 counts as success; any other code forwards the
                        // server's message to returnFail.
                        if(data.getCode()==0){
                            if(listener!=null){
                                listener.returnSuccess(data.getResult());
                            }else {
                                listener.returnFail(data.getMessage());
                            }
                        }else{
                            listener.returnFail(data.getMessage());
                        }
                    }else{
                        // An unparseable body reports the raw json as the error text.
                        listener.returnFail(json);
                    }

                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        map.put("pageSize",String.valueOf(pageSize));
        instance.sendPostForString(NetAdress.getPublicUrl("https://api.server.example/", "mindMain/getRefereeList_V1_1"),
                map, mIdentyAuthentication, true);
    }


}
