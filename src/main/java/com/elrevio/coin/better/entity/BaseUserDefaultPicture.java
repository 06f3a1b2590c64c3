/*
 * Serializable BaseEntity subclass whose result holds a list of UserDefaultPicture items.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;
import java.util.List;

public class BaseUserDefaultPicture extends BaseEntity implements Serializable {

	private List<UserDefaultPicture> result;

	public List<UserDefaultPicture> getResult() {
		return result;
	}

	public void setResult(List<UserDefaultPicture> result) {
		this.result = result;
	}

}
