/*
 * BaseEntity subclass carrying a single TagEntity in result; BaseTagListEntity is the list form.
 */
package com.elrevio.coin.better.entity;

public class BaseTagDetaEntity extends BaseEntity {

	private TagEntity result;

	public TagEntity getResult() {
		return result;
	}

	public void setResult(TagEntity result) {
		this.result = result;
	}

}
