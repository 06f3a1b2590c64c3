/*
 * Observer side paired with SubjectListener, notified with a type and either a key-value pair or
 * an id.
 */
package com.elrevio.coin.tmbook.interf;

/**
 * Desc:     观察者（订阅者）
 */
public interface ObserverListener {
    void updateByMember(int type, String key, String value);
    void updateById(int type, int id);
}
