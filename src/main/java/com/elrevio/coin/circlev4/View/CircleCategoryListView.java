/*
 * Fetches the circle category list with a parameterless POST and hands the parsed HYEntity list to
 * TopicCollectionListener.collectionSuccess. The reply is dropped if the activity is finishing. A
 * nonzero transport code or server code shows a toast instead. No progress dialog is involved, and
 * priseFail is never called.
 */
package com.elrevio.coin.circlev4.View;

import android.app.Activity;
import android.content.Context;

import com.elrevio.coin.better.entity.HYEntity;
import com.elrevio.coin.circlev4.entity.BaseCircleCategory;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * MVP 圈子分类列表
 */

public class CircleCategoryListView {
    public int mIdentyAuthentication = 7;

    public interface TopicCollectionListener {
        void collectionSuccess(List<HYEntity> circleCategoryList);

        void priseFail();
    }

    public void topicPraise(final Context context, final TopicCollectionListener listener) {
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String result, int code, int id) {
                // The cast requires context to be an Activity; a finishing activity gets no toast
                // and no listener call.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (0 != code) {
                    ToastUtils.show(result);
                    return;
                }
                // A body that fails to parse yields null here and is ignored without any message.
                BaseCircleCategory circleCategory = ParseJson.getPerson(BaseCircleCategory.class, result);
                if (circleCategory != null) {
                    if (circleCategory.getCode() == 0) {
                        // A code-0 reply whose result list is null returns without calling the
                        // listener, so the caller hears nothing in that case.
                        if (circleCategory.getResult() != null) {
                            listener.collectionSuccess(circleCategory.getResult());
                        }
                        return;
                    } else {
                        ToastUtils.show(circleCategory.getMessage());
                        return;
                    }
                }
            }
        });
        // The map stays empty; the endpoint is called with no parameters.
        HashMap<String, String> params = new HashMap<String, String>();
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.coin-app.example/", "Circle/largeCircleCategoryList"), params, mIdentyAuthentication, true);
    }
}
