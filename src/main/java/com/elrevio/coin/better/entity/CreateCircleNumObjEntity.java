/*
 * Carries circle-creation quota figures: a maximum, the circles already created overall and in the
 * current month, a study-group count, and a flag saying whether another circle may be created.
 * Each value sits in a plain field behind its own getter and setter, with no checks linking them.
 */
package com.elrevio.coin.better.entity;

public class CreateCircleNumObjEntity extends BaseEntity {
	
	/**
	 * 最多可以创建的圈子个数
	 */
	private int maxCreateCircleNum;
	
	/**
	 * 已经创建的圈子个数
	 */
	private int totalCircleNum;
	/**
	 * 已经创建的学习群个数
	 */
	private int totalStudyGroupNum;
	/**
	 * 当前月份已经创建的圈子个数
	 */
	private int totalCreateCircleNum;
	
	/*
	 * 是否可以创建圈子 0可以  1不可以
	 */
	private int canCreateCircle=-1;


	public int getMaxCreateCircleNum() {
		return maxCreateCircleNum;
	}

	public void setMaxCreateCircleNum(int maxCreateCircleNum) {
		this.maxCreateCircleNum = maxCreateCircleNum;
	}

	public int getTotalCircleNum() {
		return totalCircleNum;
	}

	public void setTotalCircleNum(int totalCircleNum) {
		this.totalCircleNum = totalCircleNum;
	}

	public int getTotalStudyGroupNum() {
		return totalStudyGroupNum;
	}

	public void setTotalStudyGroupNum(int totalStudyGroupNum) {
		this.totalStudyGroupNum = totalStudyGroupNum;
	}

	public int getTotalCreateCircleNum() {
		return totalCreateCircleNum;
	}

	public void setTotalCreateCircleNum(int totalCreateCircleNum) {
		this.totalCreateCircleNum = totalCreateCircleNum;
	}

	/**
	 * Returns -1 until setCanCreateCircle runs, which is neither of the documented values 0 and 1.
	 */
	public int getCanCreateCircle() {
		return canCreateCircle;
	}

	public void setCanCreateCircle(int canCreateCircle) {
		this.canCreateCircle = canCreateCircle;
	}
	
}
