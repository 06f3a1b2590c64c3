/*
 * Declares one callback, buy, passing an int pay type and an untyped Object.
 */
package com.elrevio.coin.blockchainV5.view;

public interface IPuraseBuyCallBack {
    void buy(int payType, Object userT);
}
