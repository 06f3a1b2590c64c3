/*
 * Callback contract that MindOberverManager invokes with a mind id on each notification.
 */
package com.elrevio.coin.thoughtmeeting.interfmind;

public interface MindObserverListener {
    public void updateByMindId(int id);
}
