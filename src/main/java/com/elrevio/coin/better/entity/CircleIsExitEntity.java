/*
 * Carries three values as a plain bean, an isExit code plus two strings, each with a getter and
 * setter. It does not implement Serializable and has no other behavior.
 */
package com.elrevio.coin.better.entity;

public class CircleIsExitEntity {

    private int isExit;//1、是 2、否
    private String easName;

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public String getEasName() {
        return easName;
    }

    public void setEasName(String easName) {
        this.easName = easName;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
