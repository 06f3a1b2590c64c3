/*
 * BaseEntity subclass carrying a single ToPicEntity object in result.
 */
package com.elrevio.coin.better.entity;

public class BaseToPicDataEnity extends BaseEntity {
	private ToPicEntity result;

	public ToPicEntity getResult() {
		return result;
	}

	public void setResult(ToPicEntity result) {
		this.result = result;
	}
}
