/*
 * Requests one page of featured speakers from mindMain/shotTalk through the shared SendHttpRequest
 * instance. It reports either the parsed MindDetailEntity list or a failure to an
 * IdentityListener. The callback is installed on the singleton before the POST is sent.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.FieldUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindListEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 筛选大咖
 *
 */

public class BigShotDataView {

    public BaseActivity mActivity;
    public IdentityListener mListener;
    /**
     * Passed unchanged as the third argument of sendPostForString.
     */
    public int mIdentyAuthentication=7;


    public void bigShot(IdentityListener listener, int page, int pageSize){
        mListener=listener;
        SendHttpRequest instance = SendHttpRequest.getInstance();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String json, int type, int flag) {
                // On failure (type -1) or a null parse, the listener gets fail().
                if (type == -1) {
                    listener.fail();
                } else if (type == 0) {
                    // Only type 0 reaches parsing, and a type other than 0 or -1 leaves the
                    // listener uncalled. The server code inside the body is not checked before
                    // returnSuccess.
                    BaseMindListEntity info = ParseJson.getPerson(BaseMindListEntity.class, json);
                    if (info != null) {
                        listener.returnSuccess(info.getResult());
                    } else {
                        listener.fail();
                    }
                }


            }
        });
        HashMap<String, String> map_shotTalk = new HashMap<>();
        map_shotTalk.put("Industry","");
        // Both numbers are sent as decimal strings; for example, page 3 becomes "3". The page key
        // comes from FieldUtils rather than from a literal.
        map_shotTalk.put(FieldUtils.PAGE_CONTANS, page + "");
        map_shotTalk.put("pageSize", pageSize + "");
        instance.sendPostForString(NetAdress
                .getPublicUrl("https://api.server.example/", "mindMain/shotTalk"),map_shotTalk,mIdentyAuthentication,true);
    }



    public interface IdentityListener {
        void returnSuccess(List<MindDetailEntity> data);
        void fail();
    }

}
