/*
 * Fetches the details of circle cid for the stored user and hands the parsed CircleEntity to a
 * SelectManagerListener. selectManager registers the response handler first and then posts uid and
 * cid, without a loading dialog.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.BaseCircleDetailEntity;
import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

public class SelectCircleDetailView {
    public interface SelectManagerListener{
        void circleDetail(CircleEntity entity);
    }

    public SelectManagerListener mListener;



    public void selectManager(int cid,SelectManagerListener selectManagerListener){
        mListener=selectManagerListener;
        SendHttpRequest sendhttprequest = SendHttpRequest.getInstance();
        sendhttprequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String str, int serviceCode, int typeCode) {
                // Only service code 0 with a parsed body of code 0 reaches the listener, which may
                // be null; every other response ends without a call.
                switch (serviceCode) {
                    case 0:
                        BaseCircleDetailEntity josnresult = ParseJson.getPerson(BaseCircleDetailEntity.class, str);
                        if (josnresult != null) {
                            if(josnresult.getCode()==0){
                                if(selectManagerListener!=null){
                                    selectManagerListener.circleDetail(josnresult.getResult());
                                }
                            }
                        }
                        break;
                }
            }
        });
        HashMap<String,String> map=new HashMap<String,String>();
        // Both values go as decimal strings; with no stored user id and cid 7 the map holds uid
        // "0" and cid "7".
        map.put("uid", String.valueOf(PreferencesUtil.getInt("user_id",0)));
        map.put("cid",""+cid);
        String strUrl= NetAdress.getPublicUrl("https://api.example/","circle/findCircleDetails_v1_0");
        sendhttprequest.sendPostForString(strUrl,map,1,true);
    }
}
