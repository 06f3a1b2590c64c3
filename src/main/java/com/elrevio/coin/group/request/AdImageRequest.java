/*
 * Asks the server for the banner ads of one ad place and passes the list to the caller. request
 * registers a reply handler on the shared SendHttpRequest and then posts the stored user id and
 * the type.
 */
package com.elrevio.coin.group.request;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.ADImageEntity;
import com.elrevio.coin.better.entity.BaseADImageListEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.List;

/**
 * 广告图: the banner ads of one place (type), as the home page asks for its own.
 */
public class AdImageRequest {

    public interface AdImageCallback {
        /**
         * Only called with the ads of a successful reply, never on failure.
         */
        void onLoaded(List<ADImageEntity> list);
    }

    /**
     * context must be an Activity, since the reply handler casts it to check isFinishing.
     */
    public void request(final Context context, int type, final AdImageCallback callback) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String data, int flag, int mark) {
                // A finishing page or a failed request (flag not 0) ends here without calling
                // back, so the caller gets no signal on failure.
                if (((Activity) context).isFinishing() || flag != 0) {
                    return;
                }
                BaseADImageListEntity entity = ParseJson.getPerson(BaseADImageListEntity.class, data);
                // A reply with a nonzero code or no result list is dropped the same way.
                if (entity != null && entity.getCode() == 0 && entity.getResult() != null) {
                    callback.onLoaded(entity.getResult());
                }
            }
        });
        String url = NetAdress.getPublicUrl("https://api.service.example/", "ad/selectBannerList");
        // user_id falls back to 0 when none is stored.
        sendHttpRequest.sendPostForString(url, MapUtils.ADSelectByImage(PreferencesUtil.getInt("user_id", 0), type), 0, false);
    }
}
