package com.elrevio.coin.circlev4.entity;

/**
 * One comment of the list BaseCommentResListEntity carries; no screen reads its fields yet.
 */
public class CommentResEntity {
}
