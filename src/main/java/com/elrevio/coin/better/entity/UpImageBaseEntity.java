/*
 * Pairs one UpImageEntity Body with one HeadEntity Head; both stay null until their setters run.
 */
package com.elrevio.coin.better.entity;

public class UpImageBaseEntity {
	private UpImageEntity Body;
	private HeadEntity Head;

	public UpImageEntity getBody() {
		return Body;
	}

	public void setBody(UpImageEntity body) {
		Body = body;
	}

	public HeadEntity getHead() {
		return Head;
	}

	public void setHead(HeadEntity head) {
		Head = head;
	}

}
