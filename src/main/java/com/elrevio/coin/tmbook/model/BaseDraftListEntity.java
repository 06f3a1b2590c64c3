/*
 * Response wrapper exposing a TMDraftListEntity result; it has no setter, so nothing in this class
 * assigns it.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseDraftListEntity extends BaseEntity {

    private TMDraftListEntity result;

    public TMDraftListEntity getResult() {
        return result;
    }


}
