/*
 * Keeps one shared list of IObserverSearchLinster listeners and relays a text to them: getInstance
 * lazily creates the single instance, add and remove edit the list, and updata calls updataForOb
 * on every registered listener in the order they were added.
 */
package com.elrevio.coin.thoughtmeeting.task;

import com.elrevio.coin.tmbook.OberverManager;

import java.util.ArrayList;
import java.util.List;

public class OberverSearchManager implements ISubjectSearchListener {
    private List<IObserverSearchLinster> list = new ArrayList<>();
    private  static OberverSearchManager observerManager;

    public static  OberverSearchManager getInstance(){
        if( observerManager == null ){
            synchronized(OberverManager.class){
                if( observerManager == null ){
                    observerManager = new OberverSearchManager();

                }
            }
        }
        return observerManager;
    }
    @Override
    public void add(IObserverSearchLinster protocol) {
        // Duplicates are kept, so a listener added twice receives each text twice; remove drops
        // only its first occurrence.
        list.add(protocol);
    }

    @Override
    public void remove(IObserverSearchLinster protocol) {
        list.remove(protocol);
    }

    @Override
    public void updata(String text) {

        for (IObserverSearchLinster obs : list) {
            obs.updataForOb(text);
        }
    }
}
