package com.zalrador.aka.bean;

/**
 * A user the logged-in user follows.
 */
public class FollowInfo {
	private String uid;
	private String numid;
	private String nickname;
	private String appface;
	private String intro;
	private int level;
	private int follow;
	private int isfans;
	private int is_online;

	public String getUid() {
		return uid;
	}
	public String getNumid() {
		return numid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getAppface() {
		return appface;
	}
	public String getIntro() {
		return intro;
	}
	public int getLevel() {
		return level;
	}
	public int getFollow() {
		return follow;
	}
	public void setFollow(int follow) {
		this.follow = follow;
	}
	public int getIsfans() {
		return isfans;
	}
	public int getIs_online() {
		return is_online;
	}
}
