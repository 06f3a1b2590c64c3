/*
 * Extends BaseEntity with a list of LabelOtherEntity as its result plus an int obj that defaults
 * to 0.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseLabelOtherEntity extends BaseEntity {
    private List<LabelOtherEntity> result;
    /**
     * Its meaning is not set by this class; it is only stored and returned.
     */
    private int obj;

    public List<LabelOtherEntity> getResult() {
        return result;
    }

    public void setResult(List<LabelOtherEntity> result) {
        this.result = result;
    }

    public int getObj() {
        return obj;
    }

    public void setObj(int obj) {
        this.obj = obj;
    }
}
