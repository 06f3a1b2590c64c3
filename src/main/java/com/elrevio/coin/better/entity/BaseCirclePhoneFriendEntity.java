/*
 * BaseEntity subclass whose result holds a list of CirclePhoneFriend items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseCirclePhoneFriendEntity extends BaseEntity {

	private List<CirclePhoneFriend> result;

	public List<CirclePhoneFriend> getResult() {
		return result;
	}

	public void setResult(List<CirclePhoneFriend> result) {
		this.result = result;
	}

}
