/*
 * Read-only holder for a micro speaking's id, introduction, suitable audience and video image; it
 * has no setters and is Serializable, so it can be passed as an Intent extra.
 */
package com.elrevio.coin.circlev4.entity;

import java.io.Serializable;

/**
 * Main part of a micro speaking.
 */
public class SpeakMainVo implements Serializable {

    private int cid;
    private String introduce;
    private String suitablePeople;
    private String videoImg;

    public int getCid() {
        return cid;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getSuitablePeople() {
        return suitablePeople;
    }

    public String getVideoImg() {
        return videoImg;
    }
}
