/*
 * Adds a result field holding one MindDetailEntity to the fields inherited from BaseEntity; it is
 * null until setResult runs.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseBookEntity extends BaseEntity {

	private MindDetailEntity result;

	public MindDetailEntity getResult() {
		return result;
	}

	public void setResult(MindDetailEntity result) {
		this.result = result;
	}

	
}
