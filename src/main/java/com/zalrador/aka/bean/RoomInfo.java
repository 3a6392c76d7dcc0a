/*
 * Groups a room id, an int send_num and the list of RoomUserInfo entries for that room; unlike the
 * response beans nearby, it extends nothing, and the getter returns the list itself.
 */
package com.zalrador.aka.bean;

import java.util.List;

public class RoomInfo {
	
	private String roomid;
	private int send_num;
	private List<RoomUserInfo> user_list;
	
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public int getSend_num() {
		return send_num;
	}
	public void setSend_num(int send_num) {
		this.send_num = send_num;
	}
	
	public List<RoomUserInfo> getUser_list() {
		return user_list;
	}
	public void setUser_list(List<RoomUserInfo> user_list) {
		this.user_list = user_list;
	}
	
	
}
