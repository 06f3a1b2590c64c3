package com.elrevio.coin.group.event;

import com.elrevio.coin.group.entity.CommentListEntity;
import com.elrevio.coin.group.entity.DetailCommentEntity;

/**
 * Posted when a reply under a course comment is tapped: the course page then replies to the
 * reply's author inside that comment.
 */
public class CommentSelectEvent {
    /**
     * comment holds the tapped reply, and reply holds the comment it belongs to, as the
     * constructor sets them.
     */
    private CommentListEntity comment;
    private DetailCommentEntity reply;

    /**
     * @param comment the reply that was tapped
     * @param reply   the comment it belongs to, which the new reply goes under
     */
    public CommentSelectEvent(CommentListEntity comment, DetailCommentEntity reply) {
        this.comment = comment;
        this.reply = reply;
    }

    public CommentListEntity getComment() {
        return comment;
    }

    public DetailCommentEntity getReply() {
        return reply;
    }
}
