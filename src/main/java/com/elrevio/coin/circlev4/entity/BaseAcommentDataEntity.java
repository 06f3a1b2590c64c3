/*
 * Extends BaseEntity with a single AcommentEntity as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseAcommentDataEntity extends BaseEntity {
    private AcommentEntity result;

    public AcommentEntity getResult() {
        return result;
    }

    public void setResult(AcommentEntity result) {
        this.result = result;
    }
}
