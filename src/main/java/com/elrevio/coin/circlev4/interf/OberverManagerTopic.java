/*
 * Lazily created singleton subject for topic observers with two broadcasts. updateTopicEssence
 * passes a position, an essence value and a noLike flag to each listener, and updateTopic sends a
 * refresh with no arguments. Both loop over the same shared list in the order listeners were
 * added.
 */
package com.elrevio.coin.circlev4.interf;

import java.util.ArrayList;
import java.util.List;

public class OberverManagerTopic implements SubjectListenerTopic {
    private List<ObserverListenerTopic> list = new ArrayList<>();

    public static OberverManagerTopic getInstance() {
        if (observerManager == null) {
            // The second null check inside the lock keeps two threads from each creating an
            // instance.
            synchronized (OberverManagerTopic.class) {
                if (observerManager == null) {
                    observerManager = new OberverManagerTopic();
                }
            }
        }
        return observerManager;
    }

    private static OberverManagerTopic observerManager;

    @Override
    public void add(ObserverListenerTopic listener) {
        list.add(listener);
    }

    @Override
    public void updateTopicEssence(int position,int essence,boolean noLike) {
        for (ObserverListenerTopic listener : list) {
            listener.updateTopicEssence(position,essence,noLike);
        }
    }

    @Override
    public void updateTopic() {
        for (ObserverListenerTopic listener : list) {
            listener.updateTopic();
        }
    }

    @Override
    public void remove(ObserverListenerTopic listener) {
        list.remove(listener);

    }
}
