/*
 * Holds one recommender's details as read-only values: id, name, avatar image, vocation, the
 * recommendation reason, a description and a video URL. No field has a setter, so only the code
 * that fills the fields can set them.
 */
package com.elrevio.coin.tmbook.model;

/**
 * The person who recommends a book, with the reason.
 */
public class BookRefereeVoEntity {

    private int id;
    private String name;
    private String headImg;
    private String vocation;
    private String reason;
    private String describes;
    private String videoUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getVocation() {
        return vocation;
    }

    public String getReason() {
        return reason;
    }

    public String getDescribes() {
        return describes;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
