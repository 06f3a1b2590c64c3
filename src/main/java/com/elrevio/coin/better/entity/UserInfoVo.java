package com.elrevio.coin.better.entity;

/**
 * 好友/联系人: one contact of the friend selection list; sortLetters (from BaseEntity) is filled
 * on the client for PinyinComparator.
 */
public class UserInfoVo extends BaseEntity {
    private Integer uid;
    private String userName;
    private String head;
    private String position;
    private Integer isFriend;
    private Integer isExit;
    private Integer isBlack;

    public Integer getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getHead() {
        return head;
    }

    public String getPosition() {
        return position;
    }

    public Integer getIsFriend() {
        return isFriend;
    }

    public Integer getIsExit() {
        return isExit;
    }

    public Integer getIsBlack() {
        return isBlack;
    }
}
