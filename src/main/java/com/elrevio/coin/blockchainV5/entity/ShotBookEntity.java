/*
 * Holds one book of a list: a numeric id, a title and a cover image address, each with a plain
 * getter and setter and no checks. Until they are set, id is 0 and the strings are null.
 */
package com.elrevio.coin.blockchainV5.entity;

/**
 * A book on a big shot's list: id, title and cover.
 */
public class ShotBookEntity {
    private int id;
    private String title;
    private String coverImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
