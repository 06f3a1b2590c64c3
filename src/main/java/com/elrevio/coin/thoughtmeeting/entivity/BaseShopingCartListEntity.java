/*
 * Adds a result field holding a list of ShopingCartEntity to the fields inherited from BaseEntity;
 * it is null until set.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseShopingCartListEntity extends BaseEntity {

	private List<ShopingCartEntity> result;

	public List<ShopingCartEntity> getResult() {
		return result;
	}

	public void setResult(List<ShopingCartEntity> result) {
		this.result = result;
	}

}
