package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

/**
 * Reply of circle/isPraise_v1_0: result is 0 when the user has not liked the item, and obj is the
 * item's like count.
 */
public class IspraiseEntity extends BaseEntity {

	/**
	 * There are no setters, so these two values cannot be changed through this class.
	 */
	private int result;
	private int obj;

	public int getResult() {
		return result;
	}

	public int getObj() {
		return obj;
	}

}
