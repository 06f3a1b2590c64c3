/*
 * BaseEntity subclass whose result holds a list of EnterpriseInfoEntity items, the list
 * counterpart of BaseEnterpriseInfoDataEntity.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseEnterpriseInfolist extends BaseEntity {

	private List<EnterpriseInfoEntity> result;

	public List<EnterpriseInfoEntity> getResult() {
		return result;
	}

	public void setResult(List<EnterpriseInfoEntity> result) {
		this.result = result;
	}

}
