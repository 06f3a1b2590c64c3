package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.commonpart.model.CommentEntity;

import java.util.List;

/**
 * Unlike its siblings this extends CommentEntity rather than BaseEntity, and carries a list of
 * CommentAndPersipCircleEntity.
 */
public class BaseCommentAndPersipCircle extends CommentEntity {
    private List<CommentAndPersipCircleEntity> result;

    public List<CommentAndPersipCircleEntity> getResult() {
        return result;
    }

    public void setResult(List<CommentAndPersipCircleEntity> result) {
        this.result = result;
    }
}
