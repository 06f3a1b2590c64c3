/*
 * Response wrapper carrying one BookVipEntity in result, plus BaseEntity's shared fields.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BookVipBaseEntity extends BaseEntity {

    private BookVipEntity result;

    public BookVipEntity getResult() {
        return result;
    }

    public void setResult(BookVipEntity result) {
        this.result = result;
    }
}
