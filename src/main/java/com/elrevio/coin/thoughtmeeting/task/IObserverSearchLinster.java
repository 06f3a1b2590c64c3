/*
 * Callback contract that OberverSearchManager.updata invokes with the text it relays.
 */
package com.elrevio.coin.thoughtmeeting.task;

public interface IObserverSearchLinster {
    public void updataForOb(String text);
}
