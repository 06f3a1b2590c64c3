/*
 * Holds one MindDetailEntity as result. Unlike the other wrappers here, it does not extend
 * BaseEntity.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

public class BaseMindDataEntity {

	private MindDetailEntity result;

	public MindDetailEntity getResult() {
		return result;
	}

	public void setResult(MindDetailEntity result) {
		this.result = result;
	}

}
