/*
 * Adds a result field holding one BaseEveryDayEntity, with its several lists, to the fields
 * inherited from BaseEntity.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseEveryBookEntity extends BaseEntity {

	private BaseEveryDayEntity result;

	public BaseEveryDayEntity getResult() {
		return result;
	}

	public void setResult(BaseEveryDayEntity result) {
		this.result = result;
	}

}
