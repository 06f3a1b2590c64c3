package com.elrevio.coin.circlev4.entity;

/**
 * A question of a circle with its answer (answerss) when there is one.
 */
public class CircleQustionEntity {

    private int id;
    private int qid;
    private int mid;
    private int collectId;
    private int questionUid;
    private String questionName;
    private String questionHead;
    private String questionContent;
    private String userName;
    private String headPhoto;
    private String fansName;
    private String createDateText;
    private int isPraise;
    /**
     * answerss is the answer when the question has one.
     */
    private CircleAnswersResVo answerss;
    /**
     * isCheck is the only field with a setter.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public int getQid() {
        return qid;
    }

    public int getMid() {
        return mid;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getQuestionUid() {
        return questionUid;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getQuestionHead() {
        return questionHead;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getFansName() {
        return fansName;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public CircleAnswersResVo getAnswerss() {
        return answerss;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
