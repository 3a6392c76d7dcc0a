/*
 * Stores one chat user's balance, anchor flag, level, hidden flag and vip value, each behind a
 * plain getter and setter with no checks.
 */
package com.zalrador.aka.bean;

public class ChatUserInfoDetail {

	private int	hasMoney;//粉丝账户余额
	private boolean bEmcee;		//是否为主播; true--主播, false--粉丝
	private int level;//等级
	private boolean isSecretPerson;//是否是隐藏用户
	private int vip;
	public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	/**
	 * Boolean getters use the is-prefix, so this one is isSecretPerson and the bEmcee one is
	 * isbEmcee.
	 */
	public boolean isSecretPerson() {
		return isSecretPerson;
	}
	public void setSecretPerson(boolean isSecretPerson) {
		this.isSecretPerson = isSecretPerson;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getHasMoney() {
		return hasMoney;
	}
	public void setHasMoney(int hasMoney) {
		this.hasMoney = hasMoney;
	}
	public boolean isbEmcee() {
		return bEmcee;
	}
	public void setbEmcee(boolean bEmcee) {
		this.bEmcee = bEmcee;
	}
	
}
