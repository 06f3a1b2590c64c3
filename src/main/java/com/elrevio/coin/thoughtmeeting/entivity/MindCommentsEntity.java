/*
 * Holds one comment as read from a server reply: who wrote it, the text, the date, the like count
 * and whether the user liked it. It may also hold a nested answer of the same type.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

/**
 * A comment on a mind detail; reply is the answer to it.
 */
public class MindCommentsEntity {

    private int id;
    private int reviewersId;
    private String reviewersName;
    private String reviewersHead;
    private String content;
    private String createDate;
    private int praiseNum;
    private int isPraise;
    /**
     * Of the same type as the outer comment, so the type itself sets no limit on how deeply
     * answers nest.
     */
    private MindCommentsEntity reply;

    public int getId() {
        return id;
    }

    public int getReviewersId() {
        return reviewersId;
    }

    public String getReviewersName() {
        return reviewersName;
    }

    public String getReviewersHead() {
        return reviewersHead;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    /**
     * praiseNum and isPraise are the only fields with setters, so changing one without the other
     * can leave the count and the liked flag out of step.
     */
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public MindCommentsEntity getReply() {
        return reply;
    }
}
