/*
 * Event object carrying one String content set by its constructor.
 */
package com.elrevio.coin.blockchainV5.objObserver;

public class PlayCompleteEvent {
    public PlayCompleteEvent(String content) {
        this.content = content;
    }

    public String content;
}
