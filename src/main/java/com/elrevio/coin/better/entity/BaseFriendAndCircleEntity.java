/*
 * BaseEntity subclass whose result holds a list of Entity_FriendAndCircle items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseFriendAndCircleEntity extends BaseEntity{
	private List<Entity_FriendAndCircle> result;

	public List<Entity_FriendAndCircle> getResult() {
		return result;
	}

	public void setResult(List<Entity_FriendAndCircle> result) {
		this.result = result;
	}

}
