/*
 * Holds eleven independent values, ten Strings and one int, each behind a plain getter and setter.
 * No method here combines the message pieces into one text.
 */
package com.zalrador.aka.bean;

/**
 * Not Serializable, so it cannot be written to a Java serialization stream directly.
 */
public class OtherUserInfoDetail {
	private String msgLevelUpTo ;
	private String msgCongratulations ;
	private String msgTheRest ;
	private String carUrl ;
	private String msgDetail ;
	/**
	 * levelUpLevel is the only numeric field and reads 0 until set. levelUpGradeStr is a separate
	 * String, and setting one of them does not update the other.
	 */
	private int levelUpLevel ;
	private String levelUpGradeStr ;
	private String msgWelcome ;
	private String msgUserName ;
	private String msgDriveCarName ;
	private String msgEnterRoom ;

	public String getMsgLevelUpTo() {
		return msgLevelUpTo;
	}

	public void setMsgLevelUpTo(String msgLevelUpTo) {
		this.msgLevelUpTo = msgLevelUpTo;
	}

	public String getMsgCongratulations() {
		return msgCongratulations;
	}

	public void setMsgCongratulations(String msgCongratulations) {
		this.msgCongratulations = msgCongratulations;
	}

	public String getMsgTheRest() {
		return msgTheRest;
	}

	public void setMsgTheRest(String msgTheRest) {
		this.msgTheRest = msgTheRest;
	}

	public String getCarUrl() {
		return carUrl;
	}

	public void setCarUrl(String carUrl) {
		this.carUrl = carUrl;
	}

	public String getMsgDetail() {
		return msgDetail;
	}

	public void setMsgDetail(String msgDetail) {
		this.msgDetail = msgDetail;
	}

	public int getLevelUpLevel() {
		return levelUpLevel;
	}

	public void setLevelUpLevel(int levelUpLevel) {
		this.levelUpLevel = levelUpLevel;
	}

	public String getLevelUpGradeStr() {
		return levelUpGradeStr;
	}

	public void setLevelUpGradeStr(String levelUpGradeStr) {
		this.levelUpGradeStr = levelUpGradeStr;
	}

	public String getMsgWelcome() {
		return msgWelcome;
	}

	public void setMsgWelcome(String msgWelcome) {
		this.msgWelcome = msgWelcome;
	}

	public String getMsgUserName() {
		return msgUserName;
	}

	public void setMsgUserName(String msgUserName) {
		this.msgUserName = msgUserName;
	}

	public String getMsgDriveCarName() {
		return msgDriveCarName;
	}

	public void setMsgDriveCarName(String msgDriveCarName) {
		this.msgDriveCarName = msgDriveCarName;
	}

	public String getMsgEnterRoom() {
		return msgEnterRoom;
	}

	public void setMsgEnterRoom(String msgEnterRoom) {
		this.msgEnterRoom = msgEnterRoom;
	}
}
