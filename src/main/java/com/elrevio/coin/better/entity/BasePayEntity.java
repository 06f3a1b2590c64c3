/*
 * BaseEntity subclass carrying a single BasePay object in result.
 */
package com.elrevio.coin.better.entity;

public class BasePayEntity extends BaseEntity {

	private BasePay result;

	public BasePay getResult() {
		return result;
	}

	public void setResult(BasePay result) {
		this.result = result;
	}

}
