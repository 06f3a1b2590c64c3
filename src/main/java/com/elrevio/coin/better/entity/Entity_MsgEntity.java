/*
 * Holds one notice; most fields are read-only, while status, qState and aState have setters, so a
 * screen can update a notice in place after the user acts on it or after its text is measured.
 * status is read by the notice's kind, so one number means different things: 2 is agreed for a
 * friend request but answered for a question.
 */
package com.elrevio.coin.better.entity;

/**
 * 通知的一条：好友请求、大咖邀请、圈子到期或圈内提问。qState and aState are not sent by the
 * server; they keep whether the question and the answer text are folded (0 not measured yet).
 */
public class Entity_MsgEntity {
    private int id;
    private int fromId;
    /**
     * 好友请求：1申请中 2已同意 3已拒绝；圈子到期：0待续费 1已续费；提问：0待回答 2已回答
     */
    private int status;
    private String userName;
    private String easeName;
    private String headPhoto;
    private String fullName;
    private String indurstryText;
    private String circleName;
    private String questionContent;
    private String answerContent;
    private String createDate;
    /**
     * A new object starts at 0 for both; once set, the stored value is kept for later reads.
     */
    private int qState;
    private int aState;

    public int getId() {
        return id;
    }

    public int getFromId() {
        return fromId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public String getEaseName() {
        return easeName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIndurstryText() {
        return indurstryText;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getqState() {
        return qState;
    }

    public void setqState(int qState) {
        this.qState = qState;
    }

    public int getaState() {
        return aState;
    }

    public void setaState(int aState) {
        this.aState = aState;
    }
}
