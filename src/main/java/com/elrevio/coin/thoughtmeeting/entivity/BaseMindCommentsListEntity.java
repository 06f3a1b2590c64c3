/*
 * Adds a result field holding a list of MindCommentsEntity to the fields inherited from
 * BaseEntity; it is null until set.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseMindCommentsListEntity extends BaseEntity {

	private List<MindCommentsEntity> result;

	public List<MindCommentsEntity> getResult() {
		return result;
	}

	public void setResult(List<MindCommentsEntity> result) {
		this.result = result;
	}

}
