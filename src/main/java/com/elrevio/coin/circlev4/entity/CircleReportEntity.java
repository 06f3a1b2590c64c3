package com.elrevio.coin.circlev4.entity;

/**
 * 一条消息（MsgInfo/getMsgList）：msgType tells what happened (5 好友请求, 13 申请加入圈子, 47 邀请,
 * ...); id is the message, pid what it is about (circle, question or topic), mid the circle named
 * in the text, fromUid the sender. isSuccess is the answer to a request: 0 not yet, 1 agreed,
 * 2 refused; the screens read it as a field.
 */
public class CircleReportEntity {
    private int id;
    /**
     * What pid names depends on msgType: a circle, a question or a topic.
     */
    private int pid;
    private int mid;
    private int fromUid;
    private int msgType;
    private String title;
    private String content;
    private String dateStr;
    private String userHead;
    /**
     * isSuccess has no getter and is read directly: 0 no answer yet, 1 agreed, 2 refused.
     */
    public int isSuccess;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public int getMid() {
        return mid;
    }

    public int getFromUid() {
        return fromUid;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getUserHead() {
        return userHead;
    }
}
