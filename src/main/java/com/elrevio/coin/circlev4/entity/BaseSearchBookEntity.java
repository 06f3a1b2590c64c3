/*
 * Extends BaseEntity with a single SearchTopEntity as its result, not a list, and null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseSearchBookEntity extends BaseEntity {
    private SearchTopEntity result;

    public SearchTopEntity getResult() {
        return result;
    }

    public void setResult(SearchTopEntity result) {
        this.result = result;
    }
}
