/*
 * Posts a comment on a news item and tells the caller when the server accepted it. getParams
 * builds the request fields. newsFocus shows a loading dialog, registers the response handler and
 * sends the map, calling commentSuccess only for a parsed reply with code 0.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.NetDialogUtils;

import java.util.HashMap;

/**
 * 新闻评论
 */

public class NewsFocusCommentView {

    public interface NewsFocusCommentListener {
        void commentSuccess();
    }

    public BaseActivity mActivity;
    public NewsFocusCommentView.NewsFocusCommentListener mListener;

    public void newsFocus(BaseActivity activity,HashMap<String,String> map,NewsFocusCommentListener listener){
        mListener = listener;
        this.mActivity=activity;
        SendHttpRequest sendhttprequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(activity, "");
        netDialogUtils.showNetDalog();
        sendhttprequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String str, int serviceCode, int typeCode) {
                // The dialog is closed for every service code, so failed requests still clear the
                // loading state. Only service code 0 with a parsed body of code 0 notifies the
                // listener; other outcomes give no callback.
                netDialogUtils.DismissNetDalog();
                switch (serviceCode) {
                    case 0:
                        CommentEntity josnresult = ParseJson.getPerson(CommentEntity.class, str);
                        if (josnresult != null) {
                            if(josnresult.getCode()==0){
                                if (listener != null) {
                                    listener.commentSuccess();
                                }
                            }
                        }
                        break;
                }
            }
        });
        String strUrl= NetAdress.getPublicUrl("https://api.example/","information/addComment");
        sendhttprequest.sendPostForString(strUrl, map, 1, true);
    }

    /**
     * Each int is turned into its decimal string, while content goes in unchanged. For example,
     * (0, 12, 5, 3, "ok") gives pid "0", informationId "12", reviewersId "5", arguedId "3" and
     * content "ok".
     */
    public HashMap<String,String> getParams(int pid,int informationId,int reviewersId,int arguedId,String content){
        HashMap<String,String> map=new HashMap<String,String>();
        map.put("pid",""+pid);
        map.put("informationId",""+informationId);
        map.put("reviewersId",""+reviewersId);
        map.put("arguedId",""+arguedId);
        map.put("content",content);
        return map;
    }


}
