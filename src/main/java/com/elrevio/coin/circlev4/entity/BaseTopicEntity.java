/*
 * Extends BaseEntity with a list of ToPicEntity items and implements Serializable, so the list and
 * its elements are written with it when serialized.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.ToPicEntity;

import java.io.Serializable;
import java.util.List;

public class BaseTopicEntity extends BaseEntity implements Serializable {
    private List<ToPicEntity> result;

    public List<ToPicEntity> getResult() {
        return result;
    }

    public void setResult(List<ToPicEntity> result) {
        this.result = result;
    }
}
