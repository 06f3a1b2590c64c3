/*
 * Keeps one process-wide list of ObserverListener objects, created on the first getInstance call.
 * add and remove change the list, and the two notify methods call the matching update method on
 * each listener in the order the listeners were added.
 */
package com.elrevio.coin.tmbook;

import com.elrevio.coin.tmbook.interf.ObserverListener;
import com.elrevio.coin.tmbook.interf.SubjectListener;

import java.util.ArrayList;
import java.util.List;

public class OberverManager implements SubjectListener {
    private static OberverManager observerManager;
    private List<ObserverListener> list=new ArrayList<>();

    public static OberverManager getInstance(){
        if(observerManager==null){
            synchronized (OberverManager.class){
                if(observerManager==null){
                    observerManager=new OberverManager();
                }
            }
        }
        return observerManager;
    }
    @Override
    public void add(ObserverListener observerListener) {
        // Duplicates are kept, so a listener added twice is notified twice and needs two remove
        // calls.
        list.add(observerListener);
    }

    @Override
    public void notifyObserverById(int messageId, int value) {
        // A listener must not add or remove during a notify, since the for-each iterator would
        // then throw ConcurrentModificationException.
        for (ObserverListener observerListener:list){
            observerListener.updateById(messageId,value);
        }
    }

    @Override
    public void notifyObserverByMember(int messageId, String key, String msg) {
        for (ObserverListener observerListener:list){
            observerListener.updateByMember(messageId,key,msg);
        }
    }

    @Override
    public void remove(ObserverListener observerListener) {
        list.remove(observerListener);
    }
}
