/*
 * Groups a member flag, one YearMeenEntity and five lists into one object that does not extend
 * BaseEntity. Each field has its own getter and setter pair, which stores or returns the reference
 * as given.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import java.util.List;

public class BaseEveryDayEntity {

	/**
	 * This is an int rather than a boolean, and it stays 0 until setIsMember is called.
	 */
	private int isMember;
	private YearMeenEntity yearMembe;

	/**
	 * freeBookList, bookList and noReleaseBookList share the MindDetailEntity element type, so
	 * only the accessor that reads a list tells them apart.
	 */
	private List<MindDetailEntity> freeBookList;

	/**
	 * Unlike the three book lists, the category list holds HotTypeEntity and the month list holds
	 * MindMonthEntity; every list is null until its setter runs.
	 */
	private List<HotTypeEntity> mindCategoryList;
	private List<MindMonthEntity> mindMonthList;
	private List<MindDetailEntity> bookList;
	private List<MindDetailEntity> noReleaseBookList;

	

	public int getIsMember() {
		return isMember;
	}

	public void setIsMember(int isMember) {
		this.isMember = isMember;
	}

	public YearMeenEntity getYearMembe() {
		return yearMembe;
	}

	public void setYearMembe(YearMeenEntity yearMembe) {
		this.yearMembe = yearMembe;
	}

	public List<MindDetailEntity> getFreeBookList() {
		return freeBookList;
	}

	public void setFreeBookList(List<MindDetailEntity> freeBookList) {
		this.freeBookList = freeBookList;
	}

	public List<HotTypeEntity> getMindCategoryList() {
		return mindCategoryList;
	}

	public void setMindCategoryList(List<HotTypeEntity> mindCategoryList) {
		this.mindCategoryList = mindCategoryList;
	}

	public List<MindMonthEntity> getMindMonthList() {
		return mindMonthList;
	}

	public void setMindMonthList(List<MindMonthEntity> mindMonthList) {
		this.mindMonthList = mindMonthList;
	}

	public List<MindDetailEntity> getBookList() {
		return bookList;
	}

	public void setBookList(List<MindDetailEntity> bookList) {
		this.bookList = bookList;
	}

	public List<MindDetailEntity> getNoReleaseBookList() {
		return noReleaseBookList;
	}

	public void setNoReleaseBookList(List<MindDetailEntity> noReleaseBookList) {
		this.noReleaseBookList = noReleaseBookList;
	}

}
