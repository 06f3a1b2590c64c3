/*
 * Extends BaseEntity with a single WhoCommentEntity as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseWhoCommentEntity extends BaseEntity {
    private WhoCommentEntity result;

    public WhoCommentEntity getResult() {
        return result;
    }

    public void setResult(WhoCommentEntity result) {
        this.result = result;
    }
}
