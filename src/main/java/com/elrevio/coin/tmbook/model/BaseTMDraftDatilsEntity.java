/*
 * Wraps draft details; getResult and setResult read and write the packageBook field, so callers
 * reach it through result-style accessors.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseTMDraftDatilsEntity extends BaseEntity {
    private DraftDatilsEntity packageBook;

    public DraftDatilsEntity getResult() {
        return packageBook;
    }

    public void setResult(DraftDatilsEntity packageBook) {
        this.packageBook = packageBook;
    }
}
