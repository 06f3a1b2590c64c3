/*
 * Single shared broadcaster for the three INewMessageObserverListener events. getInstance creates
 * the instance lazily and checks for null again inside a lock on the class, so concurrent first
 * calls build only one instance. Each update method loops over the registered listeners in the
 * order they were added and forwards the same arguments to each of them.
 */
package com.elrevio.coin.commonpart.interf.IObserver;

import java.util.ArrayList;
import java.util.List;

public class INewMessageObserverManger implements INewMessageSubjectListener {
    private static INewMessageObserverManger observerManager = null;
    /**
     * Registration order is call order; add does not reject duplicates, so a listener added twice
     * is called twice, and remove drops only its first match.
     */
    private List<INewMessageObserverListener> list = new ArrayList<>();

    public static INewMessageObserverManger getInstance() {
        if (observerManager == null) {
            synchronized (INewMessageObserverManger.class) {
                if (observerManager == null) {
                    observerManager = new INewMessageObserverManger();
                }
            }
        }
        return observerManager;
    }
    @Override
    public void add(INewMessageObserverListener observerListener) {
        list.add(observerListener);
    }

    @Override
    public void remove(INewMessageObserverListener observerListener) {
        list.remove(observerListener);
    }

    @Override
    public void updataUIWhenHaveChatNewMsg(Object... objects) {
        for (INewMessageObserverListener obListener : list) {
            // Forwarding the Object[] to a varargs parameter passes the array itself, so all
            // listeners receive one shared array.
            obListener.updataUIWhenHaveChatNewMsg(objects);
        }
    }

    @Override
    public void updataUIWhenHaveNoticNewMsg(Object... objects) {
        for (INewMessageObserverListener obListener : list) {
            obListener.updataUIWhenHaveNoticNewMsg(objects);
        }
    }

    @Override
    public void updataUIWhenDeleteContact(Object... objects) {
        for (INewMessageObserverListener obListener : list) {
            obListener.updataUIWhenDeleteContact(objects);
        }
    }
}
