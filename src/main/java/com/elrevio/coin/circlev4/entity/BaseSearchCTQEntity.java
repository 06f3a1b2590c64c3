/*
 * Extends BaseEntity with a package-visible list of SearchCTQEntity items as its result.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseSearchCTQEntity extends BaseEntity {
    List<SearchCTQEntity> result;

    public List<SearchCTQEntity> getResult() {
        return result;
    }

    public void setResult(List<SearchCTQEntity> result) {
        this.result = result;
    }
}
