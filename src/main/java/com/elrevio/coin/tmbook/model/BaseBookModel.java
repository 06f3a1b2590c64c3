/*
 * Sends book API POST requests through a ResumeModel and hands each response to the IReturnData
 * supplied at construction. loadDetailsData turns a relative path into a full URL, then posts it
 * with this object registered as the callback that receives the reply.
 */
package com.elrevio.coin.tmbook.model;

import java.util.Map;
import com.elrevio.coin.better.ui.index.ResumeModel;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.tmbook.interf.IReturnData;

import java.util.HashMap;

public class BaseBookModel implements SendQuestCallBack {

    ResumeModel resumeModel = new ResumeModel();

    IReturnData mIReturnData;
    public BaseBookModel(IReturnData iReturnData){
        mIReturnData = iReturnData;
    }

    public void loadDetailsData(String url, Map params, int requestType) {

        // Expands the relative path against the fixed API base through NetAdress.getPublicUrl, so
        // callers pass only the endpoint part.
        url = NetAdress.getPublicUrl("https://api.example/", url);
        resumeModel.setpost(url, params, requestType, this);
    }

    /**
     * Arguments are forwarded by position: status goes into returnData's requestType parameter and
     * requestCode into its code parameter.
     */
    @Override
    public void getData(String result, int status, int requestCode) {
        // The request code is passed back unchanged, so one callback can tell several requests
        // apart.
        mIReturnData.returnData(result, status, requestCode);
    }
}
