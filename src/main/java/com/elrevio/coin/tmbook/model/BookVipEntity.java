/*
 * Groups a borrow-user record, a list of MindDetailEntity books and a list of BookDictEntity price
 * options into one result. No field has a default, so each getter returns null until its setter or
 * a parser fills it. Setters store the given list references as they are.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.List;

public class BookVipEntity {

    private EveryBookVipEntity borrowUserVo;
    private List<MindDetailEntity> bookList;
    private List<BookDictEntity> memberDetailList;

    public List<BookDictEntity> getMemberDetailList() {
        return memberDetailList;
    }

    public void setMemberDetailList(List<BookDictEntity> memberDetailList) {
        this.memberDetailList = memberDetailList;
    }

    public EveryBookVipEntity getBorrowUserVo() {
        return borrowUserVo;
    }

    public void setBorrowUserVo(EveryBookVipEntity borrowUserVo) {
        this.borrowUserVo = borrowUserVo;
    }

    public List<MindDetailEntity> getBookList() {
        return bookList;
    }

    public void setBookList(List<MindDetailEntity> bookList) {
        this.bookList = bookList;
    }
}
