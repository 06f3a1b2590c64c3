/*
 * Loads one page of the user's book rack from mindMain/myBookRack_V1_1, optionally behind a
 * loading dialog. It routes the outcome to one of three GoodBookListener methods: data, no data,
 * or failure. The dialog is created on every call but shown only when isShowLoading is true.
 */
package com.elrevio.coin.blockchainV5.view;

import android.content.Context;

import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.tmbook.model.BaseListenBookEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;

import java.util.HashMap;
import java.util.List;

/**
 * 获取我的书架
 *
 */

public class BookShelfView {
    public int mIdentyAuthentication = 7;
    public GoodBookListener mListener;

    public void myShelf(boolean isShowLoading,Context context, int page, GoodBookListener listener) {
        mListener = listener;
        SendHttpRequest instance = SendHttpRequest.getInstance();
        NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        if (isShowLoading){
            netDialogUtils.showNetDalog();
        }
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String json, int type, int flag) {
                // Runs before any branch, so a dialog that was shown closes on every outcome.
                netDialogUtils.DismissNetDalog();
                if (type == 0) {
                    BaseListenBookEntity info = ParseJson.getPerson(BaseListenBookEntity.class, json);
                    if (info != null) {
                        if (info.getCode() == 0) {
                            if (info.getResult() != null) {//成功
                                // Only a null result counts as no data; an empty non-null list
                                // still goes to goodBookSuccess.
                                listener.goodBookSuccess(info.getResult());
                            } else {//暂无数据
                                listener.noBookData();
                            }
                        } else {
                            // A parsed body with a non-zero code, an unparseable body and a
                            // non-zero transport type all end in goodBookFail.
                            listener.goodBookFail();
                        }
                    } else {
                        listener.goodBookFail();//解析失败
                    }
                } else {
                    listener.goodBookFail();//请求失败
                }


            }
        });
        HashMap<String, String> map_myShelf = new HashMap<>();
        // The uid falls back to 0 when no user_id is stored.
        map_myShelf.put("uid", PreferencesUtil.getInt("user_id", 0) + "");
        map_myShelf.put("page", page+"");
        // The page size is fixed at 10; callers choose only the page number.
        map_myShelf.put("pageSize", 10+"");
        instance.sendPostForString(NetAdress
                .getPublicUrl("https://api.server.example/", "mindMain/myBookRack_V1_1"), map_myShelf, mIdentyAuthentication, true);
    }

    /**
     * Exactly one of these methods is called per response.
     */
    public interface GoodBookListener {
        void goodBookSuccess(List<MindBookV3Entity> data);

        void noBookData();//暂无数据

        void goodBookFail();
    }
}
