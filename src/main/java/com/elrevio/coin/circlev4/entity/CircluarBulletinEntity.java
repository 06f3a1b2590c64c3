package com.elrevio.coin.circlev4.entity;

import java.io.Serializable;

/**
 * A bulletin of a circle; isCheck marks it for deleting in the edit mode of the list.
 */
public class CircluarBulletinEntity implements Serializable {

    private int id;
    private String title;
    private String content;
    private String createDateText;
    /**
     * The only field with a setter, and it is local list state for the edit mode; the other fields
     * are only read here.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
