/*
 * Subject side of the id broadcast: register, notify by id, unregister.
 */
package com.elrevio.coin.commonpart.interf.IObserver;

public interface BaseSubjectListener {

    void add(BaseObserverListener observerListener);

    void notifyObserverById(int id);

    void remove(BaseObserverListener observerListener);
}
