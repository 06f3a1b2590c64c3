/*
 * Loads the list of regions under one parent region and passes the parsed list to an
 * AllCityListener. getAllProvince registers the response callback and then posts the region id.
 * The callback unwraps the BaseAllProvince wrapper and forwards only its result list on success.
 */
package com.elrevio.coin.better.ui.four.view;

import com.elrevio.coin.better.entity.AllProvinceEntity;
import com.elrevio.coin.better.entity.BaseAllProvince;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;

import java.util.HashMap;
import java.util.List;

/**
 * 网络请求——》所有城市
 */
public class AllCityView {

    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 获取某地区下的所有城市
     * @param callback 结果回调
     */
    public void getAllProvince(final BaseActivity activity, int  regionId, final AllCityListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                // A nonzero tag sends the raw response to fail. Tag 0 with a parsed body and code
                // 0 is the only success path, and any other code passes the server message.
                if (tag != 0) {
                    callback.fail(response);
                }else{
                    BaseAllProvince entity= ParseJson.getPerson(BaseAllProvince.class,response);
                    if(entity!=null){
                        int code=entity.getCode();
                        if(code==0){
                            // The listener receives the list from getResult, not the wrapper, so
                            // the code and message are not available on success.
                            callback.returnSuccess(entity.getResult());
                        }else{
                            callback.fail(entity.getMessage());
                        }
                    }else{
                        callback.fail(response);
                    }
                }
            }
        });
        HashMap<String,String> map = new HashMap<>();
        // The region id is sent as decimal text; for example, 5 becomes "5".
        map.put("regionId", ""+regionId);
        String url = NetAdress.getPublicUrl("https://api.example/","region/getAllCity");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface AllCityListener{

        public void returnSuccess(List<AllProvinceEntity> dataList);

        public void fail(String desc);

    }

}
