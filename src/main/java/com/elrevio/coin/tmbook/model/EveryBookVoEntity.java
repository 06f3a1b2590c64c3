/*
 * Serializable bundle of a borrow-user record and several lists: books, monthly books, themes, hot
 * categories, liked books and months. No field has a default, so each getter returns null until a
 * setter or parser fills it, and callers must check before iterating. Setters store the given
 * references without copying. Java serialization of an instance also needs every non-null
 * referenced object, including list elements, to be Serializable, or it fails with
 * NotSerializableException.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.thoughtmeeting.entivity.MindMonthEntity;

import java.io.Serializable;
import java.util.List;

public class EveryBookVoEntity implements Serializable {
    private EveryBookVipEntity borrowUserVo;
    private List<MindBookV3Entity> mindBookVo;
    private List<MindBookV3Entity> monthBookList;
    private List<DraftEntity> themeList;
    private List<HotCatroEntity> categoryList;
    private List<MindBookV3Entity> likeList;
    private List<MindMonthEntity> monthList;

    public EveryBookVipEntity getBorrowUserVo() {
        return borrowUserVo;
    }

    public void setBorrowUserVo(EveryBookVipEntity borrowUserVo) {
        this.borrowUserVo = borrowUserVo;
    }

    public List<MindBookV3Entity> getMindBookVo() {
        return mindBookVo;
    }

    public void setMindBookVo(List<MindBookV3Entity> mindBookVo) {
        this.mindBookVo = mindBookVo;
    }

    public List<MindBookV3Entity> getMonthBookList() {
        return monthBookList;
    }

    public void setMonthBookList(List<MindBookV3Entity> monthBookList) {
        this.monthBookList = monthBookList;
    }

    public List<DraftEntity> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<DraftEntity> themeList) {
        this.themeList = themeList;
    }

    public List<HotCatroEntity> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<HotCatroEntity> categoryList) {
        this.categoryList = categoryList;
    }

    public List<MindBookV3Entity> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<MindBookV3Entity> likeList) {
        this.likeList = likeList;
    }

    public List<MindMonthEntity> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<MindMonthEntity> monthList) {
        this.monthList = monthList;
    }
}
