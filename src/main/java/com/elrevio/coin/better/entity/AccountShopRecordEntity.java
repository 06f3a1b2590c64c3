/*
 * Read-only holder that pairs one month label with the list of ShopRecordEntity entries for that
 * month.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * 交易记录的一个月：月份和这个月的明细
 */
public class AccountShopRecordEntity {
    private String months;
    private List<ShopRecordEntity> details;

    public String getMonths() {
        return months;
    }

    public List<ShopRecordEntity> getDetails() {
        return details;
    }
}
