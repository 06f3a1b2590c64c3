/*
 * Exposes a MindDetailEntity list and an int through accessors whose names differ from the fields:
 * getResult and setResult reach collect, and getObj and setObj reach updateNum.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class MeetingListEntity extends BaseEntity {

	private List<MindDetailEntity> collect;

	public List<MindDetailEntity> getResult() {
		return collect;
	}

	public void setResult(List<MindDetailEntity> collect) {
		this.collect = collect;
	}

	private int updateNum;

	public int getObj() {
		return updateNum;
	}

	public void setObj(int updateNum) {
		this.updateNum = updateNum;
	}

}
