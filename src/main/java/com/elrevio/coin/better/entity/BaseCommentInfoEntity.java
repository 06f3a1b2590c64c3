/*
 * BaseEntity subclass whose result holds a list of CommentInfo items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseCommentInfoEntity extends BaseEntity {

	private List<CommentInfo> result;

	public List<CommentInfo> getResult() {
		return result;
	}

	public void setResult(List<CommentInfo> result) {
		this.result = result;
	}

}
