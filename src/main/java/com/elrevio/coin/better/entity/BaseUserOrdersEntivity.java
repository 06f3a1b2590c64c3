/*
 * BaseEntity subclass whose result holds a list of OrderVo items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseUserOrdersEntivity extends BaseEntity {

	private List<OrderVo> result;

	public List<OrderVo> getResult() {
		return result;
	}

	public void setResult(List<OrderVo> result) {
		this.result = result;
	}

}
