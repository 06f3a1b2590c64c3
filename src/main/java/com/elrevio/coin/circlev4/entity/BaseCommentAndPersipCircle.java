package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

/**
 * Response wrapper whose result field holds a list of CommentAndPersipCircleEntity items. It
 * extends BaseEntity, not CommentEntity, whose result is a number.
 */
public class BaseCommentAndPersipCircle extends BaseEntity {
    private List<CommentAndPersipCircleEntity> result;

    public List<CommentAndPersipCircleEntity> getResult() {
        return result;
    }

    public void setResult(List<CommentAndPersipCircleEntity> result) {
        this.result = result;
    }
}
