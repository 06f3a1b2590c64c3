/*
 * Extends BaseEntity with a single ImpressionsEntity as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseImpressionsDataEntity extends BaseEntity {
    private ImpressionsEntity result;

    public ImpressionsEntity getResult() {
        return result;
    }

    public void setResult(ImpressionsEntity result) {
        this.result = result;
    }
}
