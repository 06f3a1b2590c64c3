package com.elrevio.coin.blockchainV5.entity;

/**
 * Reply of a video upload; msg is the stored video's path.
 */
public class UpVedioEntity {
    /**
     * Holds the stored video's path, not a message text. It is null when the reply lacks it.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
