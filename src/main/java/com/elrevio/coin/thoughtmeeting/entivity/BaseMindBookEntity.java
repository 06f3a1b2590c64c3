/*
 * Adds a result field holding a list of MindDetailEntity to the BaseEntity fields; it is null
 * until setResult runs.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseMindBookEntity extends BaseEntity {

	private List<MindDetailEntity> result;

	public List<MindDetailEntity> getResult() {
		return result;
	}

	public void setResult(List<MindDetailEntity> result) {
		this.result = result;
	}

}
