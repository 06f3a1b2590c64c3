/*
 * Observer callback that the home topic list manager calls with a list position.
 */
package com.elrevio.coin.circlev4.interf;

//更新帖子列表状态接口
public interface OberverListenerHomeTopicList {
    void updateTopicEssence(int postion);
}
