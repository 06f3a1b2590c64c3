/*
 * Reports playback duration to mindMain/bookDurationAdd_V1_1. getParams builds the request map
 * from the stored user id and the caller's values, and addBookDuration posts that map. On success,
 * the class posts UpdateNoteRecordEvent on the default EventBus before notifying the optional
 * PlayCompleteListener.
 */
package com.elrevio.coin.blockchainV5.view;

import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.book.Event.UpdateNoteRecordEvent;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放完成
 *
 */

public class BookDurationAddView {
    public void addBookDuration(HashMap<String, String> map, PlayCompleteListener listener){
        SendHttpRequest instance = SendHttpRequest.getInstance();
        instance.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String json, int type, int flag) {
                // A transport failure, an unparseable body or a non-zero code is ignored silently;
                // the listener is called only on code 0.
                if (type == -1) {

                } else if (type == 0) {
                    CommentEntity info = ParseJson.getPerson(CommentEntity.class, json);
                    if (info != null) {
                        if (info.getCode() == 0){
                            // The event is posted even when listener is null, so EventBus
                            // subscribers are notified either way.
                            EventBus.getDefault().post(new UpdateNoteRecordEvent());
                            if (listener!=null){
                                listener.returnSuccess();
                            }
                        }
                    }
                }

            }
        });
        // This request passes 2 as the third sendPostForString argument, where the sibling classes
        // pass 7.
        instance.sendPostForString(NetAdress.getPublicUrl("https://api.server.example/", "mindMain/bookDurationAdd_V1_1"), map, 2, true);
    }

    public HashMap<String, String> getParams(int mid, long audioDuration, long currentDuration, int type){
        HashMap<String, String> map = new HashMap<>();
        // The uid falls back to "0" when no user_id is stored. Every value is sent as a decimal
        // string; for example, mid 12 becomes "12".
        map.put("uid", PreferencesUtil.getInt("user_id", 0)+"");
        map.put("mid", mid+"");
        map.put("audioDuration", audioDuration+"");
        map.put("currentDuration", currentDuration+"");
        map.put("type", type+"");
        return map;
    }


    public interface PlayCompleteListener{
        void returnSuccess();
    }
}
