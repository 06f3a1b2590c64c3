package com.elrevio.coin.circlev4.entity;

/**
 * The answer to a circle question.
 */
public class CircleAnswersResVo {

    private int id;
    /**
     * audioUrl and audioSize go with type 2.
     */
    private int type;//2 语音
    private String answerName;
    private String answerContent;
    private String audioUrl;
    private String audioSize;
    /**
     * The counters have no setters here, so a screen changing them keeps its own copy.
     */
    private int praiseNum;
    private int commentNum;
    private int shareNum;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getAnswerName() {
        return answerName;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getShareNum() {
        return shareNum;
    }
}
