/*
 * Wraps a login response, holding its payload as a LoginDataEntity that stays null until set.
 */
package com.elrevio.coin.better.entity;

public class LoginEntity extends BaseEntity {

	private LoginDataEntity result;

	public LoginDataEntity getResult() {

		return result;
	}

	public void setResult(LoginDataEntity result) {

		this.result = result;
	}

}
