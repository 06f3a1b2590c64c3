/*
 * BaseEntity subclass whose result is a nested BaseCircleMembersListEntity, so the member list is
 * read as getResult().getResult().
 */
package com.elrevio.coin.better.entity;

public class BaseCircleMembersEntity extends BaseEntity {

	private BaseCircleMembersListEntity result;

	public BaseCircleMembersListEntity getResult() {
		return result;
	}

	public void setResult(BaseCircleMembersListEntity result) {
		this.result = result;
	}

}
