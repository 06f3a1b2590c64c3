package com.elrevio.coin.better.entity;

/**
 * 账户余额
 */
public class UserAccountMoryEntity {
    private double mainBanlance;
    private double reBanlance;

    public double getMainBanlance() {
        return mainBanlance;
    }

    public double getReBanlance() {
        return reBanlance;
    }
}
