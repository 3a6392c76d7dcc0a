/*
 * Holds one room's stream, name, background, share value, slot and viewer count as a plain bean
 * with paired getters and setters. Unlike HallMasterData it does not implement Serializable, so
 * writing it to an ObjectOutputStream throws NotSerializableException.
 */
package com.zalrador.aka.bean;

public class MasterOnline {
	public String getPull_stream() {
		return pull_stream;
	}

	public void setPull_stream(String pull_stream) {
		this.pull_stream = pull_stream;
	}

	public String getRoombg() {
		return roombg;
	}

	public void setRoombg(String roombg) {
		this.roombg = roombg;
	}

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getShare_addr() {
		return share_addr;
	}

	public void setShare_addr(String share_addr) {
		this.share_addr = share_addr;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public int getView_num() {
		return view_num;
	}

	public void setView_num(int view_num) {
		this.view_num = view_num;
	}

	private String pull_stream;
	private String roombg;
	private String roomname;
	private String share_addr;
	private int slot;
	private int view_num;
}
