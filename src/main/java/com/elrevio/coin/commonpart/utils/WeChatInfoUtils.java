/*
 * Asks UMShareAPI for the SHARE_MEDIA.WEIXIN platform info and passes the openid entry back
 * through the given listener.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatInfoUtils {

    /**
     * 通过listener返回此用户的微信openid
     */
    public void getInfo(Context context, ReturnDataListener<String> listener){
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // before any request is made.
        UMShareAPI.get(context).getPlatformInfo((Activity)context, SHARE_MEDIA.WEIXIN,new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map!=null) {
                    // The listener is called only here; on error, cancel or a null map it hears
                    // nothing, and a map without openid yields null.
                    listener.returnSuccess(map.get("openid"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

    }
}
