/*
 * Holds a list of CircleMembersEntity in a field named circleMemberVos but exposes it through
 * getResult and setResult, so the field name and the accessor-based property name differ.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseCircleMembersListEntity extends BaseEntity {
	private List<CircleMembersEntity> circleMemberVos;

	public List<CircleMembersEntity> getResult() {
		return circleMemberVos;
	}

	public void setResult(List<CircleMembersEntity> circleMemberVos) {
		this.circleMemberVos = circleMemberVos;
	}
}
