/*
 * Pairs a hot keyword with its count. The keyword starts as an empty string rather than null, and
 * the count starts at 0.
 */
package com.elrevio.coin.better.entity;

/**
 * 热门关键字实体类
 *
 */
public class HotKewordEntity {
	private String keyword="";

	private int keyWordCount;

	public int getKeyWordCount() {
		return keyWordCount;
	}

	public void setKeyWordCount(int keyWordCount) {
		this.keyWordCount = keyWordCount;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
