/*
 * Lazily created shared Observable that broadcasts an ObserverEntity to registered observers each
 * time notifyDataChange is called.
 */
package com.elrevio.coin.blockchainV5.objObserver;

import com.elrevio.coin.blockchainV5.entity.ObserverEntity;

import java.util.Observable;

public class BuyChange extends Observable {

    private static BuyChange instance;

    public static BuyChange getInstance() {//一个全局的instance暴露出去

        if (instance == null) {

            instance = new BuyChange();

        }

        return instance;

    }

    public BuyChange() {
    }

    public void notifyDataChange(ObserverEntity content) {//如果content流动的数据流，这里可以将它做参数传入

        // setChanged must come first; without it notifyObservers returns without calling any
        // observer.
        setChanged();//把这两个方法扔进去//你可以看作发起广播的过程

        notifyObservers(content);

    }



}
