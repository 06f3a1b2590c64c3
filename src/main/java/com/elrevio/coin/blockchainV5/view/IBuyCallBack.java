/*
 * Declares one callback, sureBuy, passing a pay type, an amount string and an int.
 */
package com.elrevio.coin.blockchainV5.view;

public interface IBuyCallBack {
    void sureBuy(int payType, String money, int beanChoiceMoney);
}
