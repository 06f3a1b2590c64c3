package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.ToPicEntity;

/**
 * A comment or a like a user left on a circle topic: who (createUser, name, head), when
 * (createDateText), the comment text, and the topic it was left on (circleTopicVo, may be null).
 */
public class CommentAndPersipCircleEntity {
    /**
     * The user's numeric id; createUserName and createUserHead are the name and head picture shown
     * for that user.
     */
    private int createUser;
    private String createUserName;
    private String createUserHead;
    private String createDateText;
    private String content;
    /**
     * May be null when the reply carries no topic, so check it before reading the topic's fields.
     */
    private ToPicEntity circleTopicVo;

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserHead() {
        return createUserHead;
    }

    public void setCreateUserHead(String createUserHead) {
        this.createUserHead = createUserHead;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public void setCreateDateText(String createDateText) {
        this.createDateText = createDateText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ToPicEntity getCircleTopicVo() {
        return circleTopicVo;
    }

    public void setCircleTopicVo(ToPicEntity circleTopicVo) {
        this.circleTopicVo = circleTopicVo;
    }
}
