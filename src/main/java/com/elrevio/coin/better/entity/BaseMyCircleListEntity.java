/*
 * BaseEntity subclass with two CircleEntity list fields and a CreateCircleNumObjEntity in obj. The
 * list accessors are crossed over: getResult and setResult read and write the circleVos field,
 * while getCircleVos and setCircleVos read and write the result field. A list stored with
 * setResult is therefore returned only by getResult, and one stored with setCircleVos only by
 * getCircleVos.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseMyCircleListEntity extends BaseEntity {

	private List<CircleEntity> circleVos;
	private CreateCircleNumObjEntity obj;
	private List<CircleEntity> result;

	public CreateCircleNumObjEntity getObj() {
		return obj;
	}

	public void setObj(CreateCircleNumObjEntity obj) {
		this.obj = obj;
	}

	public List<CircleEntity> getResult() {
		return circleVos;
	}

	public void setResult(List<CircleEntity> results) {
		this.circleVos = results;
	}

	public List<CircleEntity> getCircleVos() {
		return result;
	}

	public void setCircleVos(List<CircleEntity> circleVos) {
		this.result = circleVos;
	}
}
