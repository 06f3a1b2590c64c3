/*
 * BaseEntity subclass whose result holds a list of CircleQustionEntity items, a type imported from
 * the circlev4 entity package.
 */
package com.elrevio.coin.better.entity;

import com.elrevio.coin.circlev4.entity.CircleQustionEntity;

import java.util.List;

public class BaseQuestionEntity extends BaseEntity {
	private List<CircleQustionEntity> result;

	public List<CircleQustionEntity> getResult() {
		return result;
	}

	public void setResult(List<CircleQustionEntity> result) {
		this.result = result;
	}

}
