/*
 * Response wrapper for a list of MindBookV3Entity books, with the same shape as
 * BaseListenBookEntity.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseMoreBookEntity extends BaseEntity {

    private List<MindBookV3Entity> result;

    public List<MindBookV3Entity> getResult() {
        return result;
    }

    public void setResult(List<MindBookV3Entity> result) {
        this.result = result;
    }
}
