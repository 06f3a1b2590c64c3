/*
 * Keeps one process-wide registry of BaseObserverListener callbacks and broadcasts an int id to
 * them. Callers get the shared instance from getInstance, register with add, and call
 * notifyObserverById, which calls each registered listener in the order it was added; remove
 * unregisters.
 */
package com.elrevio.coin.commonpart.interf.IObserver;

import java.util.ArrayList;
import java.util.List;

public class BaseObserverManger implements BaseSubjectListener{
    private static BaseObserverManger observerManager = null;
    /**
     * Plain ArrayList with no duplicate check, so a listener added twice is called twice for each
     * id, and remove drops only its first occurrence.
     */
    private List<BaseObserverListener> list = new ArrayList<>();

    public static BaseObserverManger getInstance() {
        if (observerManager == null) {
            synchronized (BaseObserverManger.class) {
                if (observerManager == null) {
                    observerManager = new BaseObserverManger();
                }
            }
        }
        return observerManager;
    }
    @Override
    public void add(BaseObserverListener observerListener) {
        list.add(observerListener);
    }

    @Override
    public void notifyObserverById(int id) {
        for (BaseObserverListener obListener : list) {
            obListener.updataTopIcListByIdWhereDetele(id);
        }
    }

    @Override
    public void remove(BaseObserverListener observerListener) {
        list.remove(observerListener);
    }
}
