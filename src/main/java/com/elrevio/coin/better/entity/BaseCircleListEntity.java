/*
 * BaseEntity subclass pairing a CreateCircleNumObjEntity in obj with a nested
 * BaseMyCircleListEntity in result, so the circle list itself sits one level down and is reached
 * as getResult().getResult().
 */
package com.elrevio.coin.better.entity;

public class BaseCircleListEntity extends BaseEntity {

	private CreateCircleNumObjEntity obj;
	private BaseMyCircleListEntity result;

	public CreateCircleNumObjEntity getObj() {
		return obj;
	}

	public void setObj(CreateCircleNumObjEntity obj) {
		this.obj = obj;
	}

	public BaseMyCircleListEntity getResult() {

		return result;
	}

	public void setResult(BaseMyCircleListEntity result) {
		this.result = result;
	}

}
