/*
 * Extends BaseEntity with a list of AcommentEntity as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseAcommentEntity extends BaseEntity {
    private List<AcommentEntity> result;

    public List<AcommentEntity> getResult() {
        return result;
    }

    public void setResult(List<AcommentEntity> result) {
        this.result = result;
    }
}
