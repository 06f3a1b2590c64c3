/*
 * Extends BaseEntity with a list of CommentResEntity items as its result, null until set.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseCommentResListEntity extends BaseEntity {
    private List<CommentResEntity> result;

    public List<CommentResEntity> getResult() {
        return result;
    }

    public void setResult(List<CommentResEntity> result) {
        this.result = result;
    }
}
