/*
 * Keeps one process-wide list of MindObserverListener instances and relays a mind id to them:
 * getInstance lazily creates the single shared manager, add and remove edit the list, and
 * notifyObserverByMindId calls updateByMindId on every registered listener in the order they were
 * added.
 */
package com.elrevio.coin.thoughtmeeting.interfmind;

import java.util.ArrayList;
import java.util.List;

public class MindOberverManager implements MindSubjectListener{
    private  List<MindObserverListener> list = new ArrayList<>();
    private static MindOberverManager observerManager;

    public static MindOberverManager getInstance(){
        if(observerManager == null){
            synchronized (MindOberverManager.class){
                if(observerManager == null){
                    observerManager = new MindOberverManager();
                }
            }
        }

        return observerManager;
    }

    @Override
    public void add(MindObserverListener protocol) {
        // Duplicates are kept, so a listener added twice is called twice; remove drops only its
        // first occurrence.
        list.add(protocol);
    }

    @Override
    public void notifyObserverByMindId(int mindID) {
        for (MindObserverListener obs: list) {
            obs.updateByMindId(mindID);
        }
    }

    @Override
    public void remove(MindObserverListener protocol) {
        list.remove(protocol);
    }
}
