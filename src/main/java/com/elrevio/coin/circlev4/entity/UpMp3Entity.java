package com.elrevio.coin.circlev4.entity;

/**
 * Reply of the audio upload: msg is the stored file's path.
 */
public class UpMp3Entity {

    private boolean success;
    /**
     * Holds the stored file's path; read it only after checking success.
     */
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
