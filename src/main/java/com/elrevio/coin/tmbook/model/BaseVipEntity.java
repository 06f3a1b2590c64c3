/*
 * Response wrapper carrying one VipStatusEntity in result.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseVipEntity extends BaseEntity {

    private VipStatusEntity result;

    public VipStatusEntity getResult() {
        return result;
    }

    public void setResult(VipStatusEntity result) {
        this.result = result;
    }
}
