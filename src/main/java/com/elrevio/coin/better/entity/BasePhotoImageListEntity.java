/*
 * BaseEntity subclass whose result holds a list of PhotoImageEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BasePhotoImageListEntity extends BaseEntity {

	private List<PhotoImageEntity> result;

	public List<PhotoImageEntity> getResult() {
		return result;
	}

	public void setResult(List<PhotoImageEntity> result) {
		this.result = result;
	}

}
