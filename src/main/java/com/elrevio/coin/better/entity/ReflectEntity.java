/*
 * Holds a string code, an integer result, a message and a date-time as public fields with no
 * accessors.
 */
package com.elrevio.coin.better.entity;

public class ReflectEntity {

	public String code;
	public int result;
	public String message;
	public String dateTime;

}
