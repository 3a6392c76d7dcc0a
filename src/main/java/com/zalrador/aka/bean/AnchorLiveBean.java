/*
 * Wraps one AnchorLive object as a response's data; AnchorLive keeps five strings and an int slot,
 * each only stored and returned.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class AnchorLiveBean extends HttpBaseResponse {

	/**
	 * Null until setData runs, so getData on a fresh bean gives null.
	 */
	private AnchorLive data;

	public AnchorLive getData() {
		return data;
	}

	public void setData(AnchorLive data) {
		this.data = data;
	}
	
	public class AnchorLive {
		/**
		 * The strings stay null and slot stays 0 until set, so readers must handle a partly filled
		 * object.
		 */
		private String appface, nickname, roomid, rtmp, share_addr;
		private int slot;
		public String getAppface() {
			return appface;
		}
		public String getNickname() {
			return nickname;
		}
		public String getRoomid() {
			return roomid;
		}
		public String getRtmp() {
			return rtmp;
		}
		public String getShare_addr() {
			return share_addr;
		}
		public int getSlot() {
			return slot;
		}
		public void setAppface(String appface) {
			this.appface = appface;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setRoomid(String roomid) {
			this.roomid = roomid;
		}
		public void setRtmp(String rtmp) {
			this.rtmp = rtmp;
		}
		public void setShare_addr(String share_addr) {
			this.share_addr = share_addr;
		}
		public void setSlot(int slot) {
			this.slot = slot;
		}
		
	}
}
