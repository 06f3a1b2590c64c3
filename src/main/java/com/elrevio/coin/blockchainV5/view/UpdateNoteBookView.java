/*
 * Edits or deletes a book note on the server and calls updateSuccess when the server returns code
 * 0. updateNote shows a loading dialog and registers the callback. It then builds a request whose
 * fields depend on the arguments: the note id is always sent, content only when it is non-empty,
 * and IsDelete only when updateType is non-zero. A failed status, a null parse or a non-zero code
 * ends silently once the dialog is closed.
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

import org.apache.http.util.TextUtils;

/**
 * @Description: 编辑/删除 笔记
 */

public class UpdateNoteBookView {


    public UpdateNoteListener mListener;

    /**
     * Passed as the request type argument to sendPostForString.
     */
    public int mIdentyAuthentication = 7;
    public BaseActivity mActivity ;

    public interface UpdateNoteListener{
        void updateSuccess();
    }


    public void updateNote(int id, String content, int updateType, final BaseActivity context,final UpdateNoteListener listener){

        this.mListener = listener;
        this.mActivity = context;
        SendHttpRequest sendHttpRequest = SendHttpRequest.getInstance();
        final NetDialogUtils netDialogUtils = new NetDialogUtils(context, "");
        netDialogUtils.showNetDalog();

        sendHttpRequest.setCallback(new SendQuestCallBack() {
            @Override
            public void getData(String jsonData, int statue, int type) {
                netDialogUtils.DismissNetDalog();

                if (statue ==-1){
                    return;
                }
                switch (statue){
                    case 0:

                        CommentEntity personData = ParseJson.getPerson(CommentEntity.class, jsonData);
                        if (personData != null){
                            if (personData.getCode() == 0){
                                if (listener != null){
                                    listener.updateSuccess();
                                }
                            }
                        }
                        break;
                }
            }
        });
        HashMap<String,String> map=new HashMap<String,String>();

        map.put("id", id+"");

        // Apache TextUtils.isEmpty treats null and "" alike, so a delete call that passes null
        // sends no content.
        if (!TextUtils.isEmpty(content)){
            map.put("content",content);
        }

        // Example: updateNote(5, null, 1, ...) posts id=5 and IsDelete=1, while updateNote(5,
        // "text", 0, ...) posts id=5 and content=text.
        if (updateType != 0){
            map.put("IsDelete",updateType+"");
        }
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/",
                "mindMain/bookNoteUpdate"),map,mIdentyAuthentication,true);
    }

}
