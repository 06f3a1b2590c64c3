/*
 * Holds one book theme for lists. It is Serializable with no serialVersionUID, so the default id
 * changes whenever the fields do, and older serialized copies can then no longer be read.
 */
package com.elrevio.coin.tmbook.model;

import java.io.Serializable;

/**
 * A book theme (a set of books).
 */
public class DraftEntity implements Serializable {

    private int id;
    private int tid;
    private String title;
    private String coverImg;
    private String introduce;
    private String summary;
    /**
     * bookNum is a String and booksNum an int. They are separate fields, and nothing here keeps
     * them equal.
     */
    private String bookNum;
    private int booksNum;
    private int viewCount;
    private String listeners;

    public int getId() {
        return id;
    }

    public int getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getSummary() {
        return summary;
    }

    public String getBookNum() {
        return bookNum;
    }

    public int getBooksNum() {
        return booksNum;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getListeners() {
        return listeners;
    }
}
