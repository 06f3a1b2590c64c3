/*
 * Holds the header of a response: a channel number, an integer status code, a status message and a
 * response time kept as text. The strings start null and the code starts at 0 until their setters
 * run.
 */
package com.elrevio.coin.better.entity;

public class HeadEntity {
	private String ChannelNo;
	private int RspStatusCode;
	private String RspStatusMsg;
	private String RspTime;

	public String getChannelNo() {
		return ChannelNo;
	}

	public void setChannelNo(String channelNo) {
		this.ChannelNo = channelNo;
	}

	public int getRspStatusCode() {
		return RspStatusCode;
	}

	public void setRspStatusCode(int rspStatusCode) {
		this.RspStatusCode = rspStatusCode;
	}

	public String getRspStatusMsg() {
		return RspStatusMsg;
	}

	public void setRspStatusMsg(String rspStatusMsg) {
		this.RspStatusMsg = rspStatusMsg;
	}

	public String getRspTime() {
		return RspTime;
	}

	public void setRspTime(String rspTime) {
		this.RspTime = rspTime;
	}
}
