package com.elrevio.coin.circlev4.entity;

import java.util.List;

/**
 * A label (impression) friends gave a user, or one friend who gave it: the label's id and text, how
 * many liked it and whether I did (isPraise 0 means I liked it), the friends shown under it
 * (detailResVos), and for one giver the friend's id, head, name, company and position.
 */
public class FriendLabelEntity {
    private int id;
    private String impression;
    private int praiseNum;
    private int isPraise;
    /**
     * The friends listed under a label. This is filled for a label entry, not for a single giver.
     */
    private List<LabelOtherEntity> detailResVos;
    /**
     * The fields from here down describe one friend who gave a label; the fields above describe
     * the label itself.
     */
    private int createUser;
    private String createUserHead;
    private String createUserName;
    private String company;
    private String positionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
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

    public List<LabelOtherEntity> getDetailResVos() {
        return detailResVos;
    }

    public void setDetailResVos(List<LabelOtherEntity> detailResVos) {
        this.detailResVos = detailResVos;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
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
}
