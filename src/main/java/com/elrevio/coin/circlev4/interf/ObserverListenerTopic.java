/*
 * Topic observer: one update carries position, essence and noLike, and the other carries nothing.
 */
package com.elrevio.coin.circlev4.interf;

//刷新帖子接口
public interface ObserverListenerTopic {
    void updateTopicEssence(int position,int essence,boolean noLike);

    void updateTopic();
}
