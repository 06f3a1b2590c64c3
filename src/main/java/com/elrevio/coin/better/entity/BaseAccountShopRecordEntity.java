package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * Response wrapper whose result is the record list, one AccountShopRecordEntity a month.
 */
public class BaseAccountShopRecordEntity extends BaseEntity {
    /**
     * One entry per month, in the order the server sends them. The list is null when absent.
     */
    private List<AccountShopRecordEntity> result;

    public List<AccountShopRecordEntity> getResult() {
        return result;
    }
}
