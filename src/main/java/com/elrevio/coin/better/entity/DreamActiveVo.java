/*
 * Holds one invite record, all values as strings, including the date and number; realName is the
 * only field with a setter, so it alone can be replaced after the object is built.
 */
package com.elrevio.coin.better.entity;

/**
 * 邀请记录的一条：被邀请人的头像、姓名、手机号、时间和VIP编号
 */
public class DreamActiveVo {
    private String head;
    private String realName;
    private String phoneNum;
    private String createDate;
    private String idNum;

    public String getHead() {
        return head;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIdNum() {
        return idNum;
    }
}
