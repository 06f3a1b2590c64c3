/*
 * Callbacks for a draft details screen, reporting loaded details, buy, take and one-key take
 * results, the empty state and refresh messages.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.tmbook.model.DraftDatilsEntity;

public interface IDraftDatilsView extends BaseBookView {
    void getSuccessData(DraftDatilsEntity datilsEntity);

    void hideProgressAnimation();

    void buySuccess();

    void takeSuccess();

    void showNodata(boolean status, String nullData);

    void sendMsg(int type);

    void noMoney(int type);

    void oneKeyTakeSuccess();
}
