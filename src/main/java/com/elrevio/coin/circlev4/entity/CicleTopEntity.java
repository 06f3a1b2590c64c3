/*
 * Holds one circle entry: ids, name and logo, the owner's name and photo, an introduction, topic
 * and member counts, and an isenter flag. Every field has a plain getter and setter with no
 * checks, so any value, including null strings and negative counts, is stored as given. Numeric
 * fields start at 0 and strings at null.
 */
package com.elrevio.coin.circlev4.entity;

public class CicleTopEntity {

    /**
     * Two separate ids are kept, id and uid, each with its own accessors.
     */
    private int id;
    private int uid;
    private String circleName;
    private String circleLogo;
    private String userName;
    private String handPhoto;
    private String introduce;
    /**
     * These counts are stored ints; nothing here derives them from other fields.
     */
    private int circleTopicNum;
    private int membersNum;
    /**
     * Set to 0 explicitly, which matches the int default, so a new entry has isenter 0 until set.
     */
    private int isenter=0;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleLogo() {
        return circleLogo;
    }

    public void setCircleLogo(String circleLogo) {
        this.circleLogo = circleLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHandPhoto() {
        return handPhoto;
    }

    public void setHandPhoto(String handPhoto) {
        this.handPhoto = handPhoto;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getCircleTopicNum() {
        return circleTopicNum;
    }

    public void setCircleTopicNum(int circleTopicNum) {
        this.circleTopicNum = circleTopicNum;
    }

    public int getMembersNum() {
        return membersNum;
    }

    public void setMembersNum(int membersNum) {
        this.membersNum = membersNum;
    }

    public int getIsenter() {
        return isenter;
    }

    public void setIsenter(int isenter) {
        this.isenter = isenter;
    }
}
