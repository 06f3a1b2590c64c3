/*
 * BaseEntity subclass carrying a single EnterpriseInfoEntity in result; BaseEnterpriseInfolist is
 * the list form.
 */
package com.elrevio.coin.better.entity;

public class BaseEnterpriseInfoDataEntity extends BaseEntity {

	private EnterpriseInfoEntity result;

	public EnterpriseInfoEntity getResult() {
		return result;
	}

	public void setResult(EnterpriseInfoEntity result) {
		this.result = result;
	}

}
