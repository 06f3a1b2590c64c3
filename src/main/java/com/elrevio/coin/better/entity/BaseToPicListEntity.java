/*
 * BaseEntity subclass holding a NumberMessagesEntity in obj and a nested BasePublishToPicEntity in
 * result, which carries its own NumberMessagesEntity and ToPicEntity list; the outer obj and the
 * inner getResult().getObj() are separate fields.
 */
package com.elrevio.coin.better.entity;

import com.elrevio.coin.circlev4.entity.NumberMessagesEntity;

public class BaseToPicListEntity extends BaseEntity {
	private NumberMessagesEntity obj;
	private BasePublishToPicEntity result;

	public NumberMessagesEntity getObj() {
		return obj;
	}

	public void setObj(NumberMessagesEntity obj) {
		this.obj = obj;
	}

	public BasePublishToPicEntity getResult() {
		return result;
	}

	public void setResult(BasePublishToPicEntity result) {
		this.result = result;
	}
}
