/*
 * Serializable bundle of six unread counts, two for the home page and four for circle sections,
 * each a plain int with a getter and setter. Nothing checks for negative values or ties the counts
 * to each other, and a fresh instance reports zero for every section, so callers must set each
 * count they have.
 */
package com.elrevio.coin.circlev4.entity;

import java.io.Serializable;

/**
 * Serializable lets an instance travel as a Bundle or Intent extra, and because every field is a
 * primitive int it serializes directly.
 */
public class NumberMessagesEntity implements Serializable{


    //首页老师说未读开始条数
    private int homePageTeacherSayUnRead;
    //首页好友动态未读条数
    private int homePagefriendDynamicUnRead;
    //圈子老师说未读条数
    private int circleTeacherSayUnRead;
    //圈子精华未读条数
    private int circleEssenceUnRead;
    //圈子分享未读条数
    private int circleShareUnRead;
    //圈子公告未读条数
    private int circleNoticeUnRead;

    public int getHomePageTeacherSayUnRead() {
        return homePageTeacherSayUnRead;
    }

    public void setHomePageTeacherSayUnRead(int homePageTeacherSayUnRead) {
        this.homePageTeacherSayUnRead = homePageTeacherSayUnRead;
    }

    public int getHomePagefriendDynamicUnRead() {
        return homePagefriendDynamicUnRead;
    }

    public void setHomePagefriendDynamicUnRead(int homePagefriendDynamicUnRead) {
        this.homePagefriendDynamicUnRead = homePagefriendDynamicUnRead;
    }

    public int getCircleTeacherSayUnRead() {
        return circleTeacherSayUnRead;
    }

    public void setCircleTeacherSayUnRead(int circleTeacherSayUnRead) {
        this.circleTeacherSayUnRead = circleTeacherSayUnRead;
    }

    public int getCircleEssenceUnRead() {
        return circleEssenceUnRead;
    }

    public void setCircleEssenceUnRead(int circleEssenceUnRead) {
        this.circleEssenceUnRead = circleEssenceUnRead;
    }

    public int getCircleShareUnRead() {
        return circleShareUnRead;
    }

    public void setCircleShareUnRead(int circleShareUnRead) {
        this.circleShareUnRead = circleShareUnRead;
    }

    public int getCircleNoticeUnRead() {
        return circleNoticeUnRead;
    }

    public void setCircleNoticeUnRead(int circleNoticeUnRead) {
        this.circleNoticeUnRead = circleNoticeUnRead;
    }
}
