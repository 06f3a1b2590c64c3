/*
 * Extends BaseEntity with a list of SearchTopEntity as its result, the same item type that
 * BaseSearchBookEntity holds singly.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

/**
 * 根据专题名称查询 专題列表
 */
public class BaseSearchTopEntity extends BaseEntity {
    private List<SearchTopEntity> result;

    public List<SearchTopEntity> getResult() {
        return result;
    }

    public void setResult(List<SearchTopEntity> result) {
        this.result = result;
    }
}
