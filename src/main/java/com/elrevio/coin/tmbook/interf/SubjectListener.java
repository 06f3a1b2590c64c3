/*
 * Subject side paired with ObserverListener: it registers and removes observers, then pushes
 * updates to them as a type plus either a key-value pair or an id.
 */
package com.elrevio.coin.tmbook.interf;

/**
 * Desc:     主题（目标）
 */
public interface SubjectListener {
    public void add(ObserverListener observerListener);
    public void remove(ObserverListener observerListener);
    public void notifyObserverByMember(int type, String key, String value);
    public void notifyObserverById(int type, int id);
}
