/*
 * Groups message items into four lists, one per category: circle join invitations, in-circle
 * questions, invitations to notable members and circle expiry reminders. Each list holds
 * Entity_MsgEntity items. The lists are package-visible fields with no initialiser, so each getter
 * returns null until its setter runs, and a caller reading a category that was never filled must
 * check for null.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class Entity_MsgResultList extends BaseEntity {

	List<Entity_MsgEntity> applyInCircleAndBeFriendVoList;// 加圈邀请

	List<Entity_MsgEntity> circleMemberQuestionVoList;// 圈内提问
	
	List<Entity_MsgEntity> inviteBeBigShotVoList;	// 邀请大咖
	
	List<Entity_MsgEntity> circleExpireRemindVoList;	// 圈子到期提醒
	
	
	
	public List<Entity_MsgEntity> getApplyInCircleAndBeFriendVoList() {
		return applyInCircleAndBeFriendVoList;
	}

	/**
	 * Stores the given list reference as is, so later changes made to that list show through the
	 * getter.
	 */
	public void setApplyInCircleAndBeFriendVoList(
			List<Entity_MsgEntity> applyInCircleAndBeFriendVoList) {
		this.applyInCircleAndBeFriendVoList = applyInCircleAndBeFriendVoList;
	}

	public List<Entity_MsgEntity> getCircleMemberQuestionVoList() {
		return circleMemberQuestionVoList;
	}

	public void setCircleMemberQuestionVoList(
			List<Entity_MsgEntity> circleMemberQuestionVoList) {
		this.circleMemberQuestionVoList = circleMemberQuestionVoList;
	}

	public List<Entity_MsgEntity> getInviteBeBigShotVoList() {
		return inviteBeBigShotVoList;
	}

	public void setInviteBeBigShotVoList(
			List<Entity_MsgEntity> inviteBeBigShotVoList) {
		this.inviteBeBigShotVoList = inviteBeBigShotVoList;
	}

	public List<Entity_MsgEntity> getCircleExpireRemindVoList() {
		return circleExpireRemindVoList;
	}

	public void setCircleExpireRemindVoList(List<Entity_MsgEntity> circleExpireRemindVoList) {
		this.circleExpireRemindVoList = circleExpireRemindVoList;
	}

	
	
	
}
