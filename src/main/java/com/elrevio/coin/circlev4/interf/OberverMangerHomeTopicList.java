/*
 * Lazily created singleton that holds home topic list observers and sends a position to each of
 * them in updateTopicEssence. Observers stay registered until remove is called with the same
 * instance.
 */
package com.elrevio.coin.circlev4.interf;

import java.util.ArrayList;
import java.util.List;

public class OberverMangerHomeTopicList implements SubjectListenerHomeTopicList {
    private List<OberverListenerHomeTopicList> list = new ArrayList<>();

    public static OberverMangerHomeTopicList getInstance() {
        if (observerManager == null) {
            synchronized (OberverMangerHomeTopicList.class) {
                if (observerManager == null) {
                    observerManager = new OberverMangerHomeTopicList();
                }
            }
        }
        return observerManager;
    }

    private static OberverMangerHomeTopicList observerManager;

    @Override
    public void add(OberverListenerHomeTopicList listener) {
        list.add(listener);
    }

    @Override
    public void remove(OberverListenerHomeTopicList listener) {
        // ArrayList.remove drops only the first matching entry, so a listener added twice stays
        // registered once.
        list.remove(listener);
    }

    @Override
    public void updateTopicEssence(int position) {
        for (OberverListenerHomeTopicList listener : list) {
            listener.updateTopicEssence(position);
        }
    }
}
