/*
 * Event object holding one int type given to its constructor.
 */
package com.elrevio.coin.blockchainV5.objObserver;

public class UpdateTopic {
    public UpdateTopic(int type) {
        this.type = type;
    }

    public int type;
}
