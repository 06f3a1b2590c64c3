/*
 * Observer whose update ignores both its source and its argument.
 */
package com.elrevio.coin.blockchainV5.objObserver;

import java.util.Observable;
import java.util.Observer;

/**
 * 观察者
 */

public class successWatcher implements Observer {



    @Override

    public void update(Observable o, Object arg) {

    }

}
