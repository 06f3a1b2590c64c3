/*
 * Response wrapper for a list of MindBookV3Entity books; the shared status fields come from
 * BaseEntity.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseListenBookEntity extends BaseEntity {

    private List<MindBookV3Entity> result;

    public List<MindBookV3Entity> getResult() {
        return result;
    }

    public void setResult(List<MindBookV3Entity> result) {
        this.result = result;
    }
}
