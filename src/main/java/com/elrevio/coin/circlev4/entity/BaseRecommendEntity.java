/*
 * Extends BaseEntity with a list of RecommendCircleEntityFather items as its result, null until
 * set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseRecommendEntity extends BaseEntity {
    private List<RecommendCircleEntityFather> result;

    public List<RecommendCircleEntityFather> getResult() {
        return result;
    }

    public void setResult(List<RecommendCircleEntityFather> result) {
        this.result = result;
    }
}
