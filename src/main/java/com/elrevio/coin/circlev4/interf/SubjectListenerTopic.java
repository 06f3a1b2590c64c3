/*
 * Subject contract for topic observers, with two notifications plus register and unregister
 * methods.
 */
package com.elrevio.coin.circlev4.interf;

//订阅者
public interface SubjectListenerTopic {
    void updateTopicEssence(int position,int essence,boolean noLike);

    void updateTopic();

    void add(ObserverListenerTopic listener);

    void remove(ObserverListenerTopic listener);
}
