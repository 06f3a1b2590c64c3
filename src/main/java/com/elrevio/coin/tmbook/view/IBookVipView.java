/*
 * Callbacks for the VIP screen: loaded VIP data, purchase and cancel results, a no-money prompt,
 * refresh messages and the monthly status setting.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.tmbook.model.BookVipEntity;

public interface IBookVipView extends BaseBookView {
    void getSuccessData(int type, BookVipEntity bookVipEntity);

    void showNoMoney();

    void cancelSuccess();

    void sendMsg(int type);

    void buySuccess(int buytype, String day, String oldexpirationDate);

    void showNodata(boolean status, String nulldata);

    void settingMontlyStatus();
}
