/*
 * Extends BaseEntity with a list of CicleTopEntity circle entries as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseCircleTopEntity extends BaseEntity {
    private List<CicleTopEntity> result;

    public List<CicleTopEntity> getResult() {
        return result;
    }

    public void setResult(List<CicleTopEntity> result) {
        this.result = result;
    }
}
