/*
 * Extends BaseEntity with a CommentFriendEntity result that this class only reads.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseCommentEntity extends BaseEntity {
    private CommentFriendEntity result;

    public CommentFriendEntity getResult() {
        return result;
    }
}
