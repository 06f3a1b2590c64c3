package com.elrevio.coin.circlev4.entity;

import java.io.Serializable;

/**
 * A member of a circle or group. sort orders the member list, higher first.
 */
public class CircleMemberEntity implements Serializable {

    /**
     * The class is Serializable so a member can travel in Intent extras.
     */
    private int uid;
    private String username;
    private String userLogo;
    private String head;
    private String headPhoto;
    private String createDate;
    private String createDateText;
    /**
     * The member list orders by sort, higher values first.
     */
    private int sort;
    private int manager;
    /**
     * The getter isGag() returns this int, not a boolean; 1 means the member is muted.
     */
    private int isGag;//1 禁言

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getHead() {
        return head;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public int isGag() {
        return isGag;
    }

    public void setGag(int isGag) {
        this.isGag = isGag;
    }
}
