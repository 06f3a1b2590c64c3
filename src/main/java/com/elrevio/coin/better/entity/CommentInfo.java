package com.elrevio.coin.better.entity;

/**
 * 一条评论（BaseCommentInfoEntity的列表项）; no caller reads its fields.
 */
public class CommentInfo {
}
