/*
 * BaseEntity subclass whose result holds a list of SearchPostionEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BasePositionListEntity extends BaseEntity {

	private List<SearchPostionEntity> result;

	public List<SearchPostionEntity> getResult() {
		return result;
	}

	public void setResult(List<SearchPostionEntity> result) {
		this.result = result;
	}

}
