/*
 * Lazily created shared Observable that broadcasts a TempQuotationEntity to registered observers
 * each time notifyDataChange is called.
 */
package com.elrevio.coin.blockchainV5.objObserver;

import com.elrevio.coin.blockchainV5.entity.TempQuotationEntity;

import java.util.Observable;

public class successChange extends Observable {

    private static successChange instance;

    public static successChange getInstance() {//一个全局的instance暴露出去

        if (instance == null) {

            instance = new successChange();

        }

        return instance;

    }

    public successChange() {
    }


    public void notifyDataChange(TempQuotationEntity content) {//如果content流动的数据流，这里可以将它做参数传入

        // setChanged must come first; without it notifyObservers returns without calling any
        // observer.
        setChanged();//把这两个方法扔进去//你可以看作发起广播的过程

        notifyObservers(content);

    }



}
