/*
 * BaseEntity subclass whose result holds a list of UserInfoEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseUserListEntity extends BaseEntity{

	private List<UserInfoEntity> result;

	public List<UserInfoEntity> getResult() {
		return result;
	}

	public void setResult(List<UserInfoEntity> result) {
		this.result = result;
	}

}
