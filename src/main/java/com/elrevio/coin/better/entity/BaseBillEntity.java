/*
 * Serializable BaseEntity subclass holding a list of BillEntity groups in result; each group can
 * be laid out as rows through BillEntity.getItem and getItemCount.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;
import java.util.List;

public class BaseBillEntity extends BaseEntity implements Serializable{

	private List<BillEntity> result;

	public List<BillEntity> getResult() {
		return result;
	}

	public void setResult(List<BillEntity> result) {
		this.result = result;
	}

}
