/*
 * BaseEntity subclass whose result holds a list of Entity_MsgEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseEntity_MsgEntity extends BaseEntity{
	private List<Entity_MsgEntity> result;

	public List<Entity_MsgEntity> getResult() {
		return result;
	}

	public void setResult(List<Entity_MsgEntity> result) {
		this.result = result;
	}

}
