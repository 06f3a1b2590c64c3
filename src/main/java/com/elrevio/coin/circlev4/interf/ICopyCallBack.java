/*
 * Callback with one method that hands a text string to its implementer.
 */
package com.elrevio.coin.circlev4.interf;

public interface ICopyCallBack {
    void copyCallBack(String text);
}
