/*
 * BaseEntity subclass that stores a NumberMessagesEntity in circleTopicDataVo and a ToPicEntity
 * list in circleTopicVos, but exposes them under the names getObj/setObj and getResult/setResult.
 * It also appears nested as the result of BaseToPicListEntity.
 */
package com.elrevio.coin.better.entity;

import com.elrevio.coin.circlev4.entity.NumberMessagesEntity;

import java.util.List;

public class BasePublishToPicEntity extends BaseEntity {
	private NumberMessagesEntity circleTopicDataVo;
	private List<ToPicEntity> circleTopicVos;   //圈子对应的动态列表

	public NumberMessagesEntity getObj() {
		return circleTopicDataVo;
	}

	public void setObj(NumberMessagesEntity circleTopicDataVo) {
		this.circleTopicDataVo = circleTopicDataVo;
	}

	public List<ToPicEntity> getResult() {
		return circleTopicVos;
	}

	public void setResult(List<ToPicEntity> circleTopicVos) {
		this.circleTopicVos = circleTopicVos;
	}
}
