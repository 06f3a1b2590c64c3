/*
 * Holds one reading note: two ids, the title, summary, full text, extract, cover image, path, a
 * person's name and three dates. It has private fields with getters only and no constructor or
 * setters, so no code in this class ever writes them.
 */
package com.elrevio.coin.book.entity;

/**
 * 笔记: one reading note with the book it belongs to.
 */
public class NoteVoEntity {
    private int id;
    private int mid;
    private String title;
    private String summary;
    private String content;
    private String extract;
    private String coverImg;
    private String path;
    private String realName;
    /**
     * All three dates are stored as plain strings; nothing here parses or checks their format.
     */
    private String createDate;
    private String startDate;
    private String endDate;

    public int getId() {
        return id;
    }

    public int getMid() {
        return mid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getExtract() {
        return extract;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPath() {
        return path;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
