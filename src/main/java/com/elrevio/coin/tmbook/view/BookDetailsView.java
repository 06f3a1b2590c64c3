/*
 * Callbacks for a book details screen: details data, a successful purchase and the showNoMoney
 * prompt.
 */
package com.elrevio.coin.tmbook.view;

import com.elrevio.coin.tmbook.model.BookDetailsEntity;

public interface BookDetailsView extends BaseBookView {
    void showNoMoney();

    void returnDetailsData(int type, BookDetailsEntity detailsEntity);

    void returnBuySuccess(int buytype, int type);
}
