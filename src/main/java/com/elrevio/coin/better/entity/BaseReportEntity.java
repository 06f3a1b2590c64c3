/*
 * BaseEntity subclass whose result holds a list of ReportEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseReportEntity extends BaseEntity {

	private List<ReportEntity> result;

	public List<ReportEntity> getResult() {
		return result;
	}

	public void setResult(List<ReportEntity> result) {
		this.result = result;
	}

}
