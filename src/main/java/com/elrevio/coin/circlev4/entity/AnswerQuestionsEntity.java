package com.elrevio.coin.circlev4.entity;

import java.util.List;

/**
 * A question with its answer, the circle it was asked in and the first page of comments.
 */
public class AnswerQuestionsEntity {

    private int cid;
    private int mid;
    private String circleName;
    private String circleLogo;
    private String questionName;
    private String questionLogo;
    private String questionContent;
    private String questionDateText;
    private int answerId;
    private int answerUid;
    private String answerName;
    private String answerLogo;
    private String answerContent;
    private String answerDateText;
    /**
     * audioUrl and audioSize belong with type 2.
     */
    private int type;//2 语音回答
    private String audioUrl;
    private String audioSize;
    /**
     * Of the flags and counters, only these four have setters. isManager and isGag keep their
     * parsed values.
     */
    private int isCollect;
    private int isPraise;
    private int praiseNum;
    private int commentNum;
    private int isManager;
    private int isGag;
    private String[] prisePeopleList;
    /**
     * Only the first page of comments comes with the question.
     */
    private List<AcommentEntity> commentList;

    public int getCid() {
        return cid;
    }

    public int getMid() {
        return mid;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCircleLogo() {
        return circleLogo;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getQuestionLogo() {
        return questionLogo;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionDateText() {
        return questionDateText;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getAnswerUid() {
        return answerUid;
    }

    public String getAnswerName() {
        return answerName;
    }

    public String getAnswerLogo() {
        return answerLogo;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerDateText() {
        return answerDateText;
    }

    public int getType() {
        return type;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getIsGag() {
        return isGag;
    }

    public String[] getPrisePeopleList() {
        return prisePeopleList;
    }

    public List<AcommentEntity> getCommentList() {
        return commentList;
    }
}
