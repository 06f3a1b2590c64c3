package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * Envelope fields every reply carries: code 0 means success, message is the server's text.
 * timeStamp is the server's time of the reply (yyyy-MM-dd HH:mm:ss), which the live and sign-in
 * screens compare against. sortLetters is not sent by the server; friend and member lists fill it
 * for PinyinComparator.
 */
public class BaseEntity implements Serializable {
	/**
	 * A fresh instance holds 0, so a reply that lacks code reads as success.
	 */
	private int code;
	private String message;
	/**
	 * Never filled by the server. List screens set it before sorting with PinyinComparator.
	 */
	private String sortLetters;
	private String timeStamp;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	/** The book screens read the same server time under this name. */
	public String getDateTime() {
		// Reads the same field as getTimeStamp. There is no separate dateTime value to set.
		return timeStamp;
	}
}
