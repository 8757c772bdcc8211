/*
 * Plain holder of a user's profile, phone and balance fields, all public and mutable, with
 * defaults set at declaration; the last three fields hold the byte codes 0, 1 and 2.
 */
package com.belmero.game.object;

public class MainInfo {
	
	public String nick = "";
	
	public byte posServer = -10;

	public long userID = 0;

	public String fullname = "";

	// 0 : female, 1: male
	public boolean isMale = false;

	public String link_Avatar = "";

	public boolean isPhoneVeri = false;
	public String phone = "";
	
	public byte currency;
	public long chipBalance;
	public long chipBalanceTemp;
	public long starBalance;
	public long vip;
	public byte RESET_PASSWORD = 0;
	public  byte GET_OTP = 1;
	public byte PHONE_VERIFY = 2;
}
