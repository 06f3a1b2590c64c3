/*
 * Holds the VIP flag, its date range as text, and the user's name and avatar. Only isVip can
 * change after loading.
 */
package com.elrevio.coin.tmbook.model;

/**
 * The user's VIP state: isVip 1 is a VIP, from startDate to endDate.
 */
public class VipStatusEntity {

    private int isVip;
    /**
     * Dates stay as strings, so comparing or checking expiry needs parsing first.
     */
    private String startDate;
    private String endDate;
    private String username;
    private String headImg;

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadImg() {
        return headImg;
    }
}
