/*
 * Read-only holder of the signed-in user's profile, chat account, position, VIP level and expiry,
 * and profile state flags.
 */
package com.elrevio.coin.better.entity;

/**
 * The signed-in user, the result of the login and register replies.
 */
public class LoginDataEntity {
	private int id;
	private String telephone;
	private String realName;
	private String headPhoto;
	private String easeName;//环信账号
	private int positionId;
	private String position;
	private int vipLevel;
	/**
	 * Expiry is text as received; comparing it with the current time needs parsing first.
	 */
	private String vipExpireDate;
	private int isFullInfo;//0：资料未完善
	private int hasResume;
	/**
	 * A string, so the completion figure is parsed before any numeric use; the getter keeps the
	 * spelling percet.
	 */
	private String percet;//简历完成度
	private int hasCircle;//1：已加入圈子

	public int getId() {
		return id;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getRealName() {
		return realName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getEaseName() {
		return easeName;
	}

	public int getPositionId() {
		return positionId;
	}

	public String getPosition() {
		return position;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public String getVipExpireDate() {
		return vipExpireDate;
	}

	public int getIsFullInfo() {
		return isFullInfo;
	}

	public int getHasResume() {
		return hasResume;
	}

	public String getPercet() {
		return percet;
	}

	public int getHasCircle() {
		return hasCircle;
	}
}
