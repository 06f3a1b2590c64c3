/*
 * Deletes a circle topic through the inherited baseBookModel and reports the outcome to a
 * DeteleTopIcView. deleteTopIc checks connectivity, shows the view's dialog, remembers the topic
 * id and starts the request. returnData later parses the reply, passes the message, the code and
 * that remembered id back to the view, and then hides the dialog.
 */
package com.elrevio.coin.circlev4;

import com.elrevio.coin.circlev4.interf.DeteleTopIcView;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.better.entity.CommentEntity;
import com.elrevio.coin.commonpart.utils.NetUtil;
import com.elrevio.coin.tmbook.presenter.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class DeteleTopIcPresenter extends BasePresenter{

    DeteleTopIcView deteleTopIcView;

    /**
     * Holds the tid of the most recent deleteTopIc call, because returnData gets no tid of its own
     * and must still report which topic it was about.
     */
    int topId ;

    public DeteleTopIcPresenter(DeteleTopIcView deteleTopIcView) {
        this.deteleTopIcView = deteleTopIcView;
    }

    public void deleteTopIc(int tid){
        if (!(NetUtil.getNetWorkState(AppCache.getContext()) == -1)) {
            deteleTopIcView.showDialog();
            topId = tid;
            Map<String, String> params = new HashMap<String, String>();
            params.put("tid",tid+"");
            baseBookModel.loadDetailsData("circle/deleteACircleTopic_v1_0", params, 1);
        }else{
            // Offline case: no dialog is shown and no request is sent, and the view gets status -2
            // with the same tid.
            deteleTopIcView.returnSuccessStatus("无网络连接，请检查网络设置",-2,tid);
        }
    }



    @Override
    public void returnData(String detailsData, int code, int userId) {
        CommentEntity Entity = ParseJson.getPerson(CommentEntity.class, detailsData);
        if (Entity!=null){
            deteleTopIcView.returnSuccessStatus(Entity.getMessage(), Entity.getCode(),topId);
        }
        deteleTopIcView.hideDialog();
    }
}
