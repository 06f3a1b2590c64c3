/*
 * Response wrapper that extends BaseEntity and carries a list of BigShotEntity items in its result
 * field.
 */
package com.elrevio.coin.blockchainV5.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseShotListEntity extends BaseEntity {


    private List<BigShotEntity> result;

    public List<BigShotEntity> getResult() {
        return result;
    }

    public void setResult(List<BigShotEntity> result) {
        this.result = result;
    }


}
