/*
 * BaseEntity subclass whose result holds a list of TagEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseTagListEntity extends BaseEntity{

	private List<TagEntity> result;

	public List<TagEntity> getResult() {
		return result;
	}

	/**
	 * The setter is named setResults rather than setResult, so under JavaBeans naming the readable
	 * property is result and the writable one is results.
	 */
	public void setResults(List<TagEntity> results) {
		this.result = results;
	}

}
