/*
 * BaseEntity subclass whose result holds a list of UserInfoVo items, the same shape as
 * BaseUserInfoVoEntity.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseUserVoListEntity extends BaseEntity {

	private List<UserInfoVo> result;

	public List<UserInfoVo> getResult() {
		return result;
	}

	public void setResult(List<UserInfoVo> result) {
		this.result = result;
	}
}
