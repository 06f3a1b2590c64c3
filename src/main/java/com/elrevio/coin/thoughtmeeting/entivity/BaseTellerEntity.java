/*
 * Adds a result field holding one TellerSecondEntity to the fields inherited from BaseEntity.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseTellerEntity extends BaseEntity {

	private TellerSecondEntity result;

	public TellerSecondEntity getResult() {
		return result;
	}

	public void setResult(TellerSecondEntity result) {
		this.result = result;
	}

}
