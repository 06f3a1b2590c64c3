/*
 * BaseEntity subclass carrying a single ShareEntity object in result.
 */
package com.elrevio.coin.better.entity;

public class BaseShareEntity extends BaseEntity {


	private ShareEntity result;

	public ShareEntity getResult() {
		return result;
	}

	public void setResult(ShareEntity result) {
		this.result = result;
	}

}
