/*
 * Holds the combined search response, with one list per result category: conferences, themes,
 * books, follows, circles, topics, workshops, micro-shares, micro-courses, users and positions.
 * Each category is a separate field with a plain getter and setter. Five categories (conference,
 * workshop, micro-share, micro-course and user) reuse MindDetailEntity, so their items carry the
 * same fields. All lists are null until set, and getters return the stored list itself, so changes
 * made through a returned list change this object.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.CircleEntity;
import com.elrevio.coin.better.entity.PositionManagementEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.model.DraftEntity;

import java.util.List;

public class AllSearchEntity {
    //大会
    private List<MindDetailEntity> speakSearchResVos;
    //主题
    private List<DraftEntity> themeSearchResVos;
    //书籍
    private List<BookSearchEntity> bookSearchResVos;
    //关注
    private List<SearchFocusEntity> focusSearchResVos;
    //汇
    private List<CircleEntity> circleSearchResVos;
    //话题
    private List<SearchTopEntity> topicSearchVos;
    //工作坊
    private List<MindDetailEntity> workSearchResVos;
    //微分享
    private List<MindDetailEntity> shotSearchResVos;
    //微课
    private List<MindDetailEntity> schSearchResVos;
    //用户
    private List<MindDetailEntity> userSearchResVos;

    //职位
    private List<PositionManagementEntity> positionSearchResVos;


    /**
     * Returns the stored list, not a copy; it is null if never set.
     */
    public List<MindDetailEntity> getSpeakSearchResVos() {
        return speakSearchResVos;
    }

    public void setSpeakSearchResVos(List<MindDetailEntity> speakSearchResVos) {
        this.speakSearchResVos = speakSearchResVos;
    }

    public List<DraftEntity> getThemeSearchResVos() {
        return themeSearchResVos;
    }

    public void setThemeSearchResVos(List<DraftEntity> themeSearchResVos) {
        this.themeSearchResVos = themeSearchResVos;
    }

    public List<BookSearchEntity> getBookSearchResVos() {
        return bookSearchResVos;
    }

    public void setBookSearchResVos(List<BookSearchEntity> bookSearchResVos) {
        this.bookSearchResVos = bookSearchResVos;
    }

    public List<SearchFocusEntity> getFocusSearchResVos() {
        return focusSearchResVos;
    }

    public void setFocusSearchResVos(List<SearchFocusEntity> focusSearchResVos) {
        this.focusSearchResVos = focusSearchResVos;
    }

    /**
     * Circle hits use the same CircleEntity that VIPCircleAdapter binds.
     */
    public List<CircleEntity> getCircleSearchResVos() {
        return circleSearchResVos;
    }

    public void setCircleSearchResVos(List<CircleEntity> circleSearchResVos) {
        this.circleSearchResVos = circleSearchResVos;
    }

    /**
     * Its getter and setter pair is named topicSearchVos, without the "Res" segment the other
     * categories use.
     */
    public List<SearchTopEntity> getTopicSearchVos() {
        return topicSearchVos;
    }

    public void setTopicSearchVos(List<SearchTopEntity> topicSearchVos) {
        this.topicSearchVos = topicSearchVos;
    }

    public List<MindDetailEntity> getWorkSearchResVos() {
        return workSearchResVos;
    }

    public void setWorkSearchResVos(List<MindDetailEntity> workSearchResVos) {
        this.workSearchResVos = workSearchResVos;
    }

    public List<MindDetailEntity> getShotSearchResVos() {
        return shotSearchResVos;
    }

    public void setShotSearchResVos(List<MindDetailEntity> shotSearchResVos) {
        this.shotSearchResVos = shotSearchResVos;
    }

    public List<MindDetailEntity> getSchSearchResVos() {
        return schSearchResVos;
    }

    public void setSchSearchResVos(List<MindDetailEntity> schSearchResVos) {
        this.schSearchResVos = schSearchResVos;
    }

    /**
     * User hits are typed as MindDetailEntity, like the conference and course categories.
     */
    public List<MindDetailEntity> getUserSearchResVos() {
        return userSearchResVos;
    }

    public void setUserSearchResVos(List<MindDetailEntity> userSearchResVos) {
        this.userSearchResVos = userSearchResVos;
    }

    /**
     * Positions are the only category typed as PositionManagementEntity.
     */
    public List<PositionManagementEntity> getPositionSearchResVos() {
        return positionSearchResVos;
    }

    public void setPositionSearchResVos(List<PositionManagementEntity> positionSearchResVos) {
        this.positionSearchResVos = positionSearchResVos;
    }
}
