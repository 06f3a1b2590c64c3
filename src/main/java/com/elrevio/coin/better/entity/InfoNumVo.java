/*
 * Collects pending or unread counts for several message categories: circle recommendations, to-do
 * items, system messages, unhandled resumes, unread position updates, circle invitations,
 * in-circle questions, invitations to notable members and circle service expiry reminders. It also
 * holds notice, praise, comment and quotation counts. Every count starts at 0. The first nine are
 * private fields reached through getters and setters, while the last four are public fields that
 * are read and written directly.
 */
package com.elrevio.coin.better.entity;

public class InfoNumVo {

	/**
	 * 圈子给用户推荐的信息
	 */
	private int circleReportTotalNum = 0;
	/**
	 * 待办信息
	 */
	private int toDoMessageNum = 0;
	/**
	 * 系统消息
	 */
	private int systemMessageNum = 0;
	/**
	 * 未处理简历数量
	 */
	private int resumeTotalNum = 0;
	/**
	 * 未读职位动态
	 */
	private int positionDynamicTotalNum = 0;
	/**
	 * 圈子邀请
	 */
	private int unHandlerInvite = 0;
	
	/**
	 * 圈内提问
	 */
	private int circleMemberQuestion = 0;
	
	/**
	 * 邀请大咖
	 */
	private int friendInvite = 0;
	
	/**
	 * 	圈子服务到期提醒
	 */
	private int circleExpireRemind = 0;
	
	/**
	 * Unlike the fields above, these four have no accessors and are changed by direct assignment.
	 * Nothing here bounds them, so any int, including a negative one, is accepted.
	 */
	public int noticeNum = 0;
	public int praiseNum = 0;
	public int commentNum = 0;
	public int quotationNum = 0;
	
	public int getCircleReportTotalNum() {
		return circleReportTotalNum;
	}

	public void setCircleReportTotalNum(int circleReportTotalNum) {
		this.circleReportTotalNum = circleReportTotalNum;
	}

	public int getToDoMessageNum() {
		return toDoMessageNum;
	}

	public void setToDoMessageNum(int toDoMessageNum) {
		this.toDoMessageNum = toDoMessageNum;
	}

	public int getSystemMessageNum() {
		return systemMessageNum;
	}

	public void setSystemMessageNum(int systemMessageNum) {
		this.systemMessageNum = systemMessageNum;
	}

	public int getResumeTotalNum() {
		return resumeTotalNum;
	}

	public void setResumeTotalNum(int resumeTotalNum) {
		this.resumeTotalNum = resumeTotalNum;
	}

	public int getPositionDynamicTotalNum() {
		return positionDynamicTotalNum;
	}

	public void setPositionDynamicTotalNum(int positionDynamicTotalNum) {
		this.positionDynamicTotalNum = positionDynamicTotalNum;
	}

	public int getUnHandlerInvite() {
	
		return unHandlerInvite;
	}

	public void setUnHandlerInvite(int unHandlerInvite) {
	
		this.unHandlerInvite = unHandlerInvite;
	}

	public int getCircleMemberQuestion() {
	
		return circleMemberQuestion;
	}

	public void setCircleMemberQuestion(int circleMemberQuestion) {
	
		this.circleMemberQuestion = circleMemberQuestion;
	}

	public int getFriendInvite() {
	
		return friendInvite;
	}

	public void setFriendInvite(int friendInvite) {
	
		this.friendInvite = friendInvite;
	}

	public int getCircleExpireRemind() {
	
		return circleExpireRemind;
	}

	public void setCircleExpireRemind(int circleExpireRemind) {
	
		this.circleExpireRemind = circleExpireRemind;
	}
	
}
