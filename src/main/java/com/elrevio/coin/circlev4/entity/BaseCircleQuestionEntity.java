/*
 * Extends BaseEntity with a list of CircleQustionEntity items as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseCircleQuestionEntity extends BaseEntity {
    private List<CircleQustionEntity> result;

    public List<CircleQustionEntity> getResult() {
        return result;
    }

    public void setResult(List<CircleQustionEntity> result) {
        this.result = result;
    }
}
