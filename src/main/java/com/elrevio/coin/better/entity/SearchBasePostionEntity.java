/*
 * Adds a result list of SearchPostionEntity entries to BaseEntity; result stays null until
 * setResult runs.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class SearchBasePostionEntity extends BaseEntity {
	private List<SearchPostionEntity> result;

	public List<SearchPostionEntity> getResult() {
		return result;
	}

	public void setResult(List<SearchPostionEntity> result) {
		this.result = result;
	}

}
