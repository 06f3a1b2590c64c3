package com.elrevio.coin.blockchainV5.objObserver;

/**
 * Posted (sticky) when the music player changes state; code tells which screen's player it
 * concerns (StatusCode.CIRCLE_DETAIL_MUSIC for the circle introduction audio).
 */
public class MusicPlayEvent {
    /**
     * Sticky events reach subscribers that register later too, so each one checks code to ignore
     * other screens' players.
     */
    private int code;

    public MusicPlayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
