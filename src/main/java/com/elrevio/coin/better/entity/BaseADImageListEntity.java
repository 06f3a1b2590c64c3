/*
 * Response wrapper that adds a list of ADImageEntity items, held in result, to the BaseEntity it
 * extends; the accessors only store and return the list reference.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseADImageListEntity extends BaseEntity {

	private List<ADImageEntity> result;

	public List<ADImageEntity> getResult() {
		return result;
	}

	public void setResult(List<ADImageEntity> result) {
		this.result = result;
	}

}
