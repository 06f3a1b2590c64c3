/*
 * Subject contract to register, unregister and notify home topic list observers by position.
 */
package com.elrevio.coin.circlev4.interf;

//订阅者
public interface SubjectListenerHomeTopicList {
    void updateTopicEssence(int postion);

    void add(OberverListenerHomeTopicList listener);

    void remove(OberverListenerHomeTopicList listener);
}
