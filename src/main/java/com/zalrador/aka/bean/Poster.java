/*
 * Holds chat address, port and token, stream address and token, room and user identity, and two
 * integer id lists as a serializable bean. Each accessor reads or assigns one field with no
 * checks. When the class is mapped with Gson, field names serve as the JSON keys, except for
 * rtmp_url, which the SerializedName annotation maps to the key host.
 */
package com.zalrador.aka.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Poster implements Serializable{
	/**
	 * Fixed at 1, so adding or removing fields keeps older streams readable; fields missing from a
	 * stream come back as 0, false or null.
	 */
	private static final long serialVersionUID = 1L;
	private String is_fav ;
	private String msgin ;
	private String extra ;
	private String chat_url;
	private int chat_port ;
	/**
	 * is_playing is a boolean while is_fav is a String. The two flags are therefore tested
	 * differently, one with a boolean check and the other with a string comparison.
	 */
	private boolean is_playing ;
	/**
	 * Both lists hold Integer objects, so an element can be null, and unboxing a null into an int
	 * throws NullPointerException. The setters keep the caller's list reference rather than a
	 * copy.
	 */
	private ArrayList<Integer> luxury_gift ;
	private ArrayList<Integer> putian ;
	private String m_nickname ;
	private int master_c ;
	private int master_online ;
	private String master_pic ;
	private String nickname ;
	private int quality ;
	private String rnumid;
	private int robot_num ;
	private String roomid ;
	private String roomname ;
	private String rtmp_ip ;
	private String rtmp_token ;
	private int time ;
	private String type ;
	private String uid ;
	/**
	 * Under Java serialization, a non-null userinfo must itself be serializable, or writing the
	 * Poster fails with NotSerializableException.
	 */
	private UserInfo userinfo ;
	private String chat_token ;
	private String ip ;
	public String getIs_fav() {
		return is_fav;
	}
	public void setIs_fav(String is_fav) {
		this.is_fav = is_fav;
	}
	public String getMsgin() {
		return msgin;
	}
	public void setMsgin(String msgin) {
		this.msgin = msgin;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getChat_url() {
		return chat_url;
	}
	public void setChat_url(String chat_url) {
		this.chat_url = chat_url;
	}
	public int getChat_port() {
		return chat_port;
	}
	public void setChat_port(int chat_port) {
		this.chat_port = chat_port;
	}
	public String getRtmp_url() {
		return rtmp_url;
	}
	public void setRtmp_url(String rtmp_url) {
		this.rtmp_url = rtmp_url;
	}
	public boolean isIs_playing() {
		return is_playing;
	}
	public void setIs_playing(boolean is_playing) {
		this.is_playing = is_playing;
	}
	public ArrayList<Integer> getLuxury_gift() {
		return luxury_gift;
	}
	public void setLuxury_gift(ArrayList<Integer> luxury_gift) {
		this.luxury_gift = luxury_gift;
	}
	public ArrayList<Integer> getPutian() {
		return putian;
	}
	public void setPutian(ArrayList<Integer> putian) {
		this.putian = putian;
	}
	public String getM_nickname() {
		return m_nickname;
	}
	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}
	public int getMaster_c() {
		return master_c;
	}
	public void setMaster_c(int master_c) {
		this.master_c = master_c;
	}
	public int getMaster_online() {
		return master_online;
	}
	public void setMaster_online(int master_online) {
		this.master_online = master_online;
	}
	public String getMaster_pic() {
		return master_pic;
	}
	public void setMaster_pic(String master_pic) {
		this.master_pic = master_pic;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getQuality() {
		return quality;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}
	public String getRnumid() {
		return rnumid;
	}
	public void setRnumid(String rnumid) {
		this.rnumid = rnumid;
	}
	public int getRobot_num() {
		return robot_num;
	}
	public void setRobot_num(int robot_num) {
		this.robot_num = robot_num;
	}
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public String getRoomname() {
		return roomname;
	}
	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}
	public String getRtmp_ip() {
		return rtmp_ip;
	}
	public void setRtmp_ip(String rtmp_ip) {
		this.rtmp_ip = rtmp_ip;
	}
	public String getRtmp_token() {
		return rtmp_token;
	}
	public void setRtmp_token(String rtmp_token) {
		this.rtmp_token = rtmp_token;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public UserInfo getUserinfo() {
		return userinfo;
	}
	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}
	public String getChat_token() {
		return chat_token;
	}
	public void setChat_token(String chat_token) {
		this.chat_token = chat_token;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * Static, and returns the fixed value 1 for every instance; calling it has no effect on
	 * serialization.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * The annotation makes Gson read the JSON key host into this field and write it back under
	 * host. A JSON key named rtmp_url is ignored, and renaming the field does not change the
	 * mapping.
	 */
	@SerializedName("host")
	private String rtmp_url;//直播rtmp。
}
