/*
 * Serializable holder for another party's id, name and URL, so it can be written through Java
 * serialization; its fields stay 0 and null until set.
 */
package com.elrevio.coin.commonpart.model;

import java.io.Serializable;

public class SendEntity implements Serializable{
	private int otherId;
	private String otherName;
	private String otherUrl;

	public String getOtherName(){
		return otherName;
	}

	public void setOtherName(String name){
		this.otherName = name;
	}
	

	
	public String getOtherUrl(){
		return otherUrl;
	}

	public void setOtherUrl(String url){
		this.otherUrl = url;
	}
	
	
	
	public int getOtherId(){
		return otherId;
	}

	public void setOtherId(int id){
		this.otherId = id;
	}
	
}
