package com.elrevio.coin.circlev4.entity;

/**
 * A friend's comment as BaseCommentEntity carries it; no screen reads its fields yet.
 */
public class CommentFriendEntity {
}
