/*
 * BaseEntity subclass carrying a single UserAccountMoryEntity object in result.
 */
package com.elrevio.coin.better.entity;

public class BaseUserAccountMoryEntity extends BaseEntity {

	private UserAccountMoryEntity result;

	public UserAccountMoryEntity getResult() {
		return result;
	}

	public void setResult(UserAccountMoryEntity result) {
		this.result = result;
	}
}
