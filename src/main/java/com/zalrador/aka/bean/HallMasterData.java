/*
 * Holds one room entry's data as a plain serializable value object. Each private field is read and
 * written only through its matching getter and setter, with no checks, conversions or shared state
 * between them. Int fields read 0 and object fields read null until set. Field declarations are
 * scattered among the accessors, which Java allows, so the full field set is the union of the
 * declarations at the top and at the bottom of the class.
 */
package com.zalrador.aka.bean;

import java.io.Serializable;
import java.util.List;

public class HallMasterData implements Serializable{
	/**
	 * Fixed at 1 so Java serialization keeps reading older streams after fields are added or
	 * removed; a field missing from a stream comes back as 0 or null.
	 */
	private static final long serialVersionUID = 1L;
	private String appface;
	/**
	 * Serializing an instance with this set needs the ChatServer object to be serializable as
	 * well, or ObjectOutputStream throws NotSerializableException.
	 */
	private ChatServer chatserver;
	private int distance;
	private String fileindex;
	/**
	 * is_online and isonline are two separate fields with separate accessors. Setting one leaves
	 * the other unchanged, so a caller must read whichever one its source fills.
	 */
	private int is_common;
	private int is_online;
	private int isclick_push;
	private int isonline;
	private int level;
	private String live_timeline;
	public int getMlevel() {
		return mlevel;
	}
	public void setMlevel(int mlevel) {
		this.mlevel = mlevel;
	}
	/**
	 * mlevel is independent of level, and neither setter touches the other.
	 */
	private int mlevel;
	private String nickname;
	private String numid;
	private int online_num;
	private int polling_second;
	private String pull_stream;
	private String region;
	
	private String rocketRoomid;
	
	public String getAppface() {
		return appface;
	}
	public String getRocketRoomid() {
		return rocketRoomid;
	}
	public void setRocketRoomid(String rocketRoomid) {
		this.rocketRoomid = rocketRoomid;
	}
	public ChatServer getChatserver() {
		return chatserver;
	}
	public int getDistance() {
		return distance;
	}

	public String getFileindex() {
		return fileindex;
	}
	public String getRegion() {
		return region;
	}
	public int getIs_common() {
		return is_common;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setFileindex(String fileindex) {
		this.fileindex = fileindex;
	}
	public int getIs_online() {
		return is_online;
	}
	public int getIsclick_push() {
		return isclick_push;
	}

	public int getIsonline() {
		return isonline;
	}
	public int getLevel() {
		return level;
	}
	public String getLive_timeline() {
		return live_timeline;
	}
	public String getNickname() {
		return nickname;
	}
	public String getNumid() {
		return numid;
	}
	public int getOnline_num() {
		return online_num;
	}
	public int getPolling_second() {
		return polling_second;
	}
	public String getPull_stream() {
		return pull_stream;
	}
	public String getRoombg() {
		return roombg;
	}
	public String getRoomid() {
		return roomid;
	}
	public String getRoomname() {
		return roomname;
	}
	public String getShare_addr() {
		return share_addr;
	}
	public int getSlot() {
		return slot;
	}
	public List<FollowDataTag> getTags() {
		return tags;
	}
	public int getType() {
		return type;
	}
	public String getVideo_url() {
		return video_url;
	}
	public int getView_num() {
		return view_num;
	}
	public void setAppface(String appface) {
		this.appface = appface;
	}
	public void setChatserver(ChatServer chatserver) {
		this.chatserver = chatserver;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setIs_common(int is_common) {
		this.is_common = is_common;
	}
	public void setIs_online(int is_online) {
		this.is_online = is_online;
	}

	public void setIsclick_push(int isclick_push) {
		this.isclick_push = isclick_push;
	}
	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	public void setLive_timeline(String live_timeline) {
		this.live_timeline = live_timeline;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setNumid(String numid) {
		this.numid = numid;
	}
	public void setOnline_num(int online_num) {
		this.online_num = online_num;
	}
	public void setPolling_second(int polling_second) {
		this.polling_second = polling_second;
	}
	public void setPull_stream(String pull_stream) {
		this.pull_stream = pull_stream;
	}
	public void setRoombg(String roombg) {
		this.roombg = roombg;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}
	public void setShare_addr(String share_addr) {
		this.share_addr = share_addr;
	}
	public void setSlot(int slot) {
		this.slot = slot;
	}
	/**
	 * Stores the caller's list reference as is, and null is accepted. Later edits to that list, or
	 * edits made through getTags, change this object's tags.
	 */
	public void setTags(List<FollowDataTag> tags) {
		this.tags = tags;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}
	public void setView_num(int view_num) {
		this.view_num = view_num;
	}
	private String roombg;
	private String roomid;
	private String roomname;
	private String share_addr;
	private int slot;
	/**
	 * Like chatserver, this list and each of its elements must be serializable for the whole
	 * object to serialize, though a null list serializes without trouble.
	 */
	private List<FollowDataTag> tags;

	private int type;
	private String video_url;
	private int view_num;
}
