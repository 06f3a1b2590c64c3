/*
 * Response wrapper whose result is a BaseTMDraftDatilsEntity, which in turn wraps the draft
 * details.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseDraftDatilsEntity extends BaseEntity {
    private BaseTMDraftDatilsEntity result;

    public BaseTMDraftDatilsEntity getResult() {
        return result;
    }

    public void setResult(BaseTMDraftDatilsEntity result) {
        this.result = result;
    }
}
