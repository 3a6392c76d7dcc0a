/*
 * Holds one conversation entry: message id and type, sender face, numid and uid, text, two time
 * strings and a long time, a send status of the RongCloud IM library's Message.SentStatus type,
 * and two display flags. Every accessor reads or writes one field with no checks, so the long time
 * and the time strings are kept apart and never derived from each other here.
 */
package com.zalrador.aka.bean;

import io.rong.imlib.model.Message;

public class ConversationContent {
	
	private long						longTime;
	private int							messageId;

	private int							msgType;
	private String						appface;
	private String						numid;
	private String						content;
	private String						topTime;
	private String						time;
	private String						uid;
	/**
	 * Null until setStatus runs, so a new entry has no send status.
	 */
	private Message.SentStatus 			status ;
	private boolean						showLeft;									//是否显示在左边  
	/**
	 * The explicit false matches the Java default, so a new entry counts as unread until
	 * setReceived_Read(true) is called.
	 */
	private boolean						received_Read = false;						//是否已经读过
	
	public boolean isReceived_Read() {
		return received_Read;
	}

	public void setReceived_Read(boolean received_Read) {
		this.received_Read = received_Read;
	}

	public boolean isShowLeft() {
		return showLeft;
	}

	public void setShowLeft(boolean showLeft) {
		this.showLeft = showLeft;
	}

	public long getLongTime() {
		return longTime;
	}

	public void setLongTime(long longTime) {
		this.longTime = longTime;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getNumid() {
		return numid;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}


	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTopTime() {
		return topTime;
	}

	public void setTopTime(String topTime) {
		this.topTime = topTime;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Message.SentStatus getStatus() {
		return status;
	}

	public void setStatus(Message.SentStatus status) {
		this.status = status;
	}
		
}
