package com.elrevio.coin.circlev4.entity;

import java.io.Serializable;

/**
 * A comment or reply under a question answer or topic; questionAnswerCommentReplyVo is the reply
 * shown under it, pid the comment it answers.
 */
public class AcommentEntity implements Serializable {

    private int id;
    private int uid;
    private int pid;
    private String username;
    private String userLogo;
    private String content;
    private String createDateText;
    private String arguedName;
    /**
     * Only pid, arguedName, isPraise, secondCommentNum and the reply have setters; the other
     * fields keep their parsed values.
     */
    private int isPraise;
    private int secondCommentNum;
    /**
     * This is one reply object, not a list, and it is the same type, so a reply can carry its own
     * reply.
     */
    private AcommentEntity questionAnswerCommentReplyVo;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public String getArguedName() {
        return arguedName;
    }

    public void setArguedName(String arguedName) {
        this.arguedName = arguedName;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getSecondCommentNum() {
        return secondCommentNum;
    }

    public void setSecondCommentNum(int secondCommentNum) {
        this.secondCommentNum = secondCommentNum;
    }

    public AcommentEntity getQuestionAnswerCommentReplyVo() {
        return questionAnswerCommentReplyVo;
    }

    public void setQuestionAnswerCommentReplyVo(AcommentEntity questionAnswerCommentReplyVo) {
        this.questionAnswerCommentReplyVo = questionAnswerCommentReplyVo;
    }
}
