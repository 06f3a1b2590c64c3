/*
 * View callback that reports a success message with two integer indexes.
 */
package com.elrevio.coin.circlev4.interf;

import com.elrevio.coin.tmbook.view.BaseBookView;

public interface DeteleTopIcView extends BaseBookView {
    void returnSuccessStatus(String msg, int post, int position);

}
