/*
 * Plain bean with one getter and one setter per field and no other logic. Setters store values as
 * given, without checks, and any field may stay null or 0 until it is set.
 */
package com.elrevio.coin.circlev4.entity;

/**
 * One friend's comment on a user: the user commented on (selfHead, selfName, company, positionName),
 * the friend who wrote it (createUser, head, name), the comment, its likes and whether I liked it
 * (isPraise 0 means I did).
 */
public class WhoCommentEntity {
    private String selfHead;
    private String selfName;
    private String company;
    private String positionName;
    /**
     * The comment writer's id is held as a String here, while FriendLabelEntity keeps createUser
     * as an int, so comparing it with an int user id needs a conversion.
     */
    private String createUser;
    private String createUserHead;
    private String createUserName;
    private String comment;
    /**
     * The like count and isPraise are separate fields, so toggling a like on screen means updating
     * both; neither setter changes the other.
     */
    private int praiseNum;
    private int isPraise;

    public String getSelfHead() {
        return selfHead;
    }

    public void setSelfHead(String selfHead) {
        this.selfHead = selfHead;
    }

    public String getSelfName() {
        return selfName;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserHead() {
        return createUserHead;
    }

    public void setCreateUserHead(String createUserHead) {
        this.createUserHead = createUserHead;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
