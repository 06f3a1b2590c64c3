/*
 * Serializable, read-only holder of one audio file's id, type, name and url, with audioListener
 * and audioDuration as text.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * One audio file of a circle; fileType 4 marks the circle's introduction audio.
 */
public class AudioEntity implements Serializable {
    private int id;
    /**
     * A boxed Integer, so it can be null; comparing it to 4 with == unboxes it and throws when it
     * is null.
     */
    private Integer fileType;
    private String fileName;
    private String url;
    private String audioListener;
    private String audioDuration;

    public int getId() {
        return id;
    }

    public Integer getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getAudioListener() {
        return audioListener;
    }

    public String getAudioDuration() {
        return audioDuration;
    }
}
