/*
 * Holds one chat message: the text, the sender and replied-to nicknames, a chat kind, a flag, a
 * timeline string, and detail objects for the sender, the receiver and one other user. It keeps no
 * logic of its own; every accessor reads or writes a single field.
 */
package com.zalrador.aka.bean;

public class ChatUserInfo {
	private int chatKind;//私聊人聊天类型  0：是主播，   1：粉丝 2:房管
	private String nameFrom;//发言人昵称
	private OtherUserInfoDetail otherInfo;
	public OtherUserInfoDetail getOtherInfo() {
		return otherInfo;
	}
	public void setOtherInfo(OtherUserInfoDetail otherInfo) {
		this.otherInfo = otherInfo;
	}
	/**
	 * Stored as given; nothing here limits its range or ties it to chatKind.
	 */
	private int msgFlag;
	public int getMsgFlag() {
		return msgFlag;
	}
	public void setMsgFlag(int msgFlag) {
		this.msgFlag = msgFlag;
	}
	private String timeline;

	public String getTimeline() {
		return timeline;
	}
	public void setTimeline(String timeline) {
		this.timeline = timeline;
	}
	public ChatUserInfoDetail getUserinfofrom() {
		return userinfofrom;
	}
	public void setUserinfofrom(ChatUserInfoDetail userinfofrom) {
		this.userinfofrom = userinfofrom;
	}
	public ChatUserInfoDetail getUserinfoto() {
		return userinfoto;
	}
	public void setUserinfoto(ChatUserInfoDetail userinfoto) {
		this.userinfoto = userinfoto;
	}

	/**
	 * Declared after their accessors, which Java allows; both detail references are null until
	 * their setters run.
	 */
	private ChatUserInfoDetail userinfofrom;
	private ChatUserInfoDetail userinfoto;
	public int getChatKind() {
		return chatKind;
	}
	public void setChatKind(int chatKind) {
		this.chatKind = chatKind;
	}
	public String getNameFrom() {
		return nameFrom;
	}
	public void setNameFrom(String nameFrom) {
		this.nameFrom = nameFrom;
	}
	public String getNameTo() {
		return nameTo;
	}
	public void setNameTo(String nameTo) {
		this.nameTo = nameTo;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	private String nameTo;//被回复人昵称
	private String msg;//内容

}
