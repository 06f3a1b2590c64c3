/*
 * Loads the full province list and passes it to an AllProvinceListener, using the same wrapper
 * type and result handling as the city lookup. getAllProvince registers the response callback and
 * then posts an empty form, so no user id or filter is sent.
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
 * 网络请求——》所有省份
 */
public class AllProvinceView {

    public BaseActivity mActivity;

    public int mIdentyAuthentication= 7;

    /**
     * 获取所有省份
     * @param callback 结果回调
     */
    public void getAllProvince(final BaseActivity activity, final AllProvinceListener callback){
        SendHttpRequest request= SendHttpRequest.getInstance();
        // No loading dialog or isFinishing check surrounds this callback, so the listener runs
        // whatever state the screen is in.
        request.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(final String response, final int tag, final int responseCode) {
                // A nonzero tag sends the raw response to fail. With tag 0 the body is parsed into
                // BaseAllProvince: code 0 forwards getResult(), another code forwards the message,
                // and a null parse forwards the raw response.
                if (tag != 0) {
                    callback.fail(response);
                }else{
                    BaseAllProvince entity= ParseJson.getPerson(BaseAllProvince.class,response);
                    if(entity!=null){
                        int code=entity.getCode();
                        if(code==0){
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
        // The map stays empty, yet it is still passed, so the post goes out with no fields.
        HashMap<String,String> map = new HashMap<>();
        String url = NetAdress.getPublicUrl("https://api.example/","region/getAllProvince");
        request.sendPostForString(url, map, mIdentyAuthentication,true);
    }

    public interface AllProvinceListener{

        public void returnSuccess(List<AllProvinceEntity>dataList);

        public void fail(String desc);

    }

}
