/*
 * Holds a theme's detail: its text and background, prices kept as strings, counts, int membership
 * flags, a buy-all flag and two book lists. Only isMember can be changed after loading, through
 * its setter.
 */
package com.elrevio.coin.tmbook.model;

import java.util.List;

/**
 * Detail of a book theme: its books and the prices of buying them all.
 */
public class DraftDatilsEntity {

    private int id;
    private String title;
    private String introduce;
    private String background;
    /**
     * Both prices are strings, so they are shown as given; any arithmetic needs parsing first.
     */
    private String androidPrice;
    private String originalPrice;
    private int bookNum;
    private int viewCount;
    /**
     * isVip, isVipSpeak and isMember are ints, not booleans, and nothing here defines which values
     * mean yes.
     */
    private int isVip;
    private int isVipSpeak;
    private int isMember;
    private boolean buyAll;
    /**
     * bookList and list share an element type but are separate fields. Each getter returns its
     * list itself, and either is null if it was never filled.
     */
    private List<MindBookV3Entity> bookList;
    private List<MindBookV3Entity> list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getBackground() {
        return background;
    }

    public String getAndroidPrice() {
        return androidPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getBookNum() {
        return bookNum;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsVipSpeak() {
        return isVipSpeak;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public boolean isBuyAll() {
        return buyAll;
    }

    public List<MindBookV3Entity> getBookList() {
        return bookList;
    }

    public List<MindBookV3Entity> getList() {
        return list;
    }
}
