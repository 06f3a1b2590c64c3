/*
 * Adapts IResumeModel onto SendHttpRequest: it posts the map under a fixed request code of 10000
 * and forwards each response to the caller's callback. The code reported by the transport is
 * replaced with the sendCode the caller supplied.
 */
package com.elrevio.coin.better.ui.index;

import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.IResumeModel;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;

import java.util.Map;

public class ResumeModel implements IResumeModel{
    @Override
    public void setpost(String url, Map map, final int sendCode, final SendQuestCallBack callback) {
        SendHttpRequest sendHttpRequest=SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int status, int ignoredRequestCode) {
                // With a null callback the response is dropped.
                if (callback!=null){
                    callback.getData(data,status,sendCode);}
            }
        });
        sendHttpRequest.sendPostForString(url,map, 10000, true);
    }
}
