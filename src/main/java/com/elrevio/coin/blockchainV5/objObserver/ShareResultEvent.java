/*
 * Event built from either an int type or a String stored in className; the other field keeps its
 * default.
 */
package com.elrevio.coin.blockchainV5.objObserver;

public class ShareResultEvent {
    public ShareResultEvent(int type) {
        this.type = type;
    }

    public ShareResultEvent(String isCancel) {
        this.className = isCancel;
    }

    public String className;
    public int type;
}
