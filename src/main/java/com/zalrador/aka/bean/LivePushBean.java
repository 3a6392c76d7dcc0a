/*
 * Carries host, port, stream, room and user display values for one room as a serializable bean.
 * Every accessor only reads or assigns its own field, with no validation or derived values.
 */
package com.zalrador.aka.bean;

import java.io.Serializable;

public class LivePushBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * appFace and share_addr are declared apart from the other fields and mix camel and snake
	 * case. A reflection-based mapper uses these exact names as keys, so renaming one changes what
	 * it reads.
	 */
	private String appFace;

	public String getAppFace() {
		return appFace;
	}
	public void setAppFace(String appFace) {
		this.appFace = appFace;
	}
	public String getShare_addr() {
		return share_addr;
	}
	public void setShare_addr(String share_addr) {
		this.share_addr = share_addr;
	}
	private String host;
	private String incoURL;
	private String nickName;
	private String numID;
	/**
	 * Stored exactly as given and reads 0 until set; any int value, including a negative one, is
	 * kept unchanged.
	 */
	private int port;
	private String pullStream;
	private String roomBg;
	private String roomID;
	private String roomName;
	private int slot;
	/**
	 * type is a String here, unlike the int type in HallMasterData, so values cannot be copied
	 * across without conversion.
	 */
	private String type;
	private String share_addr;

	public String getHost() {
		return this.host;
	}

	public String getIncoURL() {
		return this.incoURL;
	}

	public String getNickName() {
		return this.nickName;
	}

	public String getNumID() {
		return this.numID;
	}

	public int getPort() {
		return this.port;
	}

	public String getPullStream() {
		return this.pullStream;
	}

	public String getRoomBg() {
		return this.roomBg;
	}

	public String getRoomID() {
		return this.roomID;
	}

	public String getRoomName() {
		return this.roomName;
	}

	public int getSlot() {
		return this.slot;
	}

	public String getType() {
		return this.type;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setIncoURL(String incoURL) {
		this.incoURL = incoURL;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setNumID(String numID) {
		this.numID = numID;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setPullStream(String pullStream) {
		this.pullStream = pullStream;
	}

	public void setRoomBg(String roomBg) {
		this.roomBg = roomBg;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public void setType(String type) {
		this.type = type;
	}
}
