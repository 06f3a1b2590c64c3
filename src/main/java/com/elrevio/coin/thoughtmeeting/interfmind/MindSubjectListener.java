/*
 * Contract for a registry that adds and removes MindObserverListener instances and passes a mind
 * id to them.
 */
package com.elrevio.coin.thoughtmeeting.interfmind;

public interface MindSubjectListener {
    public void add(MindObserverListener protocol);

    public void notifyObserverByMindId(int id);

    public void remove(MindObserverListener protocol);
}
