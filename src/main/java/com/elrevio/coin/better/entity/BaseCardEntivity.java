/*
 * BaseEntity subclass whose result holds a list of CardEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseCardEntivity extends BaseEntity {

	private List<CardEntity> result;

	public List<CardEntity> getResult() {
		return result;
	}

	public void setResult(List<CardEntity> result) {
		this.result = result;
	}
}
