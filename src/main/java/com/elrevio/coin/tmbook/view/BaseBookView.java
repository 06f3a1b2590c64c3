/*
 * Dialog and error callbacks shared by the book view interfaces that extend it.
 */
package com.elrevio.coin.tmbook.view;

public interface BaseBookView {
    //基础的功能
    void showDialog();

    void hideDialog();

    void returnError(int type, String msg);
}
