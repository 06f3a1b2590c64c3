/*
 * Read-only holder of four balances as doubles; they are separate numbers and the class computes
 * no total.
 */
package com.elrevio.coin.better.entity;

/**
 * 账户信息（userAccount/selectUserAcountBy_v1_0）：主账户、荐票、推荐收入的余额和冻结资金
 */
public class EnterpriseInfoEntity {
    private double mainBanlance;
    private double reBanlance;
    private double recomBanlance;
    /**
     * Kept as its own value; nothing here adds it to or subtracts it from the balances above.
     */
    private double kolFrozenbanlance;

    public double getMainBanlance() {
        return mainBanlance;
    }

    public double getReBanlance() {
        return reBanlance;
    }

    public double getRecomBanlance() {
        return recomBanlance;
    }

    public double getKolFrozenbanlance() {
        return kolFrozenbanlance;
    }
}
