/*
 * BaseEntity subclass pairing a NumberMessagesEntity in obj with a list of ToPicEntity in result;
 * it has the same accessor names as BasePublishToPicEntity, but here each accessor's name matches
 * its field.
 */
package com.elrevio.coin.better.entity;

import com.elrevio.coin.circlev4.entity.NumberMessagesEntity;

import java.util.List;

public class BaseMyPicListEntity extends BaseEntity {
	private NumberMessagesEntity obj;
	private List<ToPicEntity> result;   //圈子对应的动态列表

	public NumberMessagesEntity getObj() {
		return obj;
	}

	public void setObj(NumberMessagesEntity obj) {
		this.obj = obj;
	}

	public List<ToPicEntity> getResult() {
		return result;
	}

	public void setResult(List<ToPicEntity> result) {
		this.result = result;
	}

}
