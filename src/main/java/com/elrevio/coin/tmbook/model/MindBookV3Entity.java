/*
 * Holds one book's list data plus, in mindDetailPlayVo, the full playable item. Both classes are
 * Serializable, so serializing a book also writes its play item. isBuy is the only field with a
 * setter, so the bought state can be changed in place.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.io.Serializable;

/**
 * A book; mindDetailPlayVo is what the player plays for it. isBuy 1 bought, 2 not bought.
 */
public class MindBookV3Entity implements Serializable {

    private int id;
    private String title;
    private String summary;
    private String unscramble;
    private String coverImg;
    private String audioDuration;
    /**
     * An int here, while MindDetailEntity keeps its listen count as a String.
     */
    private int listenNum;
    private int recordDuration;
    /**
     * A double here, while MindDetailEntity holds its price as a float; converting between them
     * can change the least significant digits.
     */
    private double price;
    private int isBuy;
    private MindDetailEntity mindDetailPlayVo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUnscramble() {
        return unscramble;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public int getListenNum() {
        return listenNum;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public double getPrice() {
        return price;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public MindDetailEntity getMindDetailPlayVo() {
        return mindDetailPlayVo;
    }
}
