/*
 * Adds a MindDetailEntity list as result and an int obj to the BaseEntity fields; obj reads 0 and
 * result reads null until their setters run.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseUpworkEntity extends BaseEntity {

	private List<MindDetailEntity> result;

	public List<MindDetailEntity> getResult() {
		return result;
	}

	public void setResult(List<MindDetailEntity> result) {
		this.result = result;
	}

	private int obj;

	public int getObj() {
		return obj;
	}

	public void setObj(int obj) {
		this.obj = obj;
	}
}
