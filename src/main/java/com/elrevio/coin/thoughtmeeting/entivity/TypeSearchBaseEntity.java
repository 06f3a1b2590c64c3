/*
 * Adds a result field holding a list of TypeListEntity to the BaseEntity fields; it is the same
 * shape as BaseTypeEntity.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class TypeSearchBaseEntity extends BaseEntity {

	private List<TypeListEntity> result;

	public List<TypeListEntity> getResult() {
		return result;
	}

	public void setResult(List<TypeListEntity> result) {
		this.result = result;
	}

}
