/*
 * Holds an invitation code and the address of its QR code image, exposed through getters only.
 */
package com.elrevio.coin.better.entity;

public class InviationEntivity extends BaseEntity {

	String invitationCode;	// 邀请码
	
	String invitationQrCode;	//邀请二维码地址

	public String getInvitationCode() {
	
		return invitationCode;
	}

	public String getInvitationQrCode() {
	
		return invitationQrCode;
	}
	
}
