/*
 * BaseEntity subclass whose result holds a list of HYEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseHYEntity extends BaseEntity {
	private List<HYEntity> result;

	public List<HYEntity> getResult() {
		return result;
	}

	public void setResult(List<HYEntity> result) {
		this.result = result;
	}

}
