/*
 * Pairs one MeetingListEntity result, which carries its own list and count, with an int obj that
 * is 0 until set.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseMeetingDataEntity extends BaseEntity {

	private MeetingListEntity result;

	public MeetingListEntity getResult() {
		return result;
	}

	public void setResult(MeetingListEntity result) {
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
