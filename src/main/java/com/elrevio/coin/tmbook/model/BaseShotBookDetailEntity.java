/*
 * Response wrapper carrying a single ShotDetailEntity in result.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseShotBookDetailEntity extends BaseEntity {

    private ShotDetailEntity result;

    public ShotDetailEntity getResult() {
        return result;
    }

    public void setResult(ShotDetailEntity result) {
        this.result = result;
    }
}
