/*
 * Response wrapper carrying one BookDetailsEntity in result, alongside BaseEntity's shared fields.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseBookDetailsDataEntity extends BaseEntity {

    private BookDetailsEntity result;

    public BookDetailsEntity getResult() {
        return result;
    }

    public void setResult(BookDetailsEntity result) {
        this.result = result;
    }
}
