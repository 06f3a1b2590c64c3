/*
 * Callbacks that EveryBookPersenter drives for the monthly book screen, one for each reply tag it
 * handles.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.tmbook.model.EveryBookVoEntity;
import com.elrevio.coin.tmbook.model.MindBookV3Entity;

import java.util.List;

public interface IEveryBookView extends BaseBookView {

    void getSuccessData(int type, EveryBookVoEntity everyBookVoEntity);

    void hideProgressAnimation();

    void refreshLove(List<MindBookV3Entity> data);

    void buySuccess(int buytype);

    void takeSuccess(int taketype);

    void noMoney(int type);

    /**
     * The list wiring in EveryBookPersenter passes 0 for a pull refresh and 1 for load more.
     */
    void sendMsg(int loadmore);

    void showNodata(boolean status, String nulldata);

    void loadMoreDataSuccess(List<MindBookV3Entity> data);

    void refreshMonth(List<MindBookV3Entity> data);
}
