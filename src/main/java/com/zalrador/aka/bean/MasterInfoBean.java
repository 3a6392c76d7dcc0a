/*
 * Models a response carrying one user's profile, nested as data.userinfo. The outer class holds a
 * MasteruserInfodata, which holds a MasterInfo with the profile fields, and every accessor reads
 * or assigns only its own field. Reaching a value such as the age means calling
 * getData().getUserinfo().getAge(), and either of the first two steps can return null.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.io.Serializable;

public class MasterInfoBean extends HttpBaseResponse implements Serializable {
	/**
	 * Only the outer class fixes serialVersionUID. The two nested classes get one computed from
	 * their members, so changing their fields or methods stops streams written earlier from being
	 * read.
	 */
	private static final long serialVersionUID = 1L;
	private MasteruserInfodata data;
	/**
	 * A non-static inner class, so each instance keeps a hidden reference to an enclosing
	 * MasterInfoBean. Building one by hand needs outer.new MasterInfo(), and serializing it also
	 * writes that enclosing object.
	 */
	public class MasterInfo implements Serializable {
		public int getAge() {
			return age;
		}
		public String getAppface() {
			return appface;
		}
		public int getCash_num() {
			return cash_num;
		}
		public int getCharmNum() {
			return charmNum;
		}
		public int getDistance() {
			return distance;
		}
		public int getFansNum() {
			return fansNum;
		}
		public int getFollow() {
			return follow;
		}
		public int getFollowNum() {
			return followNum;
		}
		public String getIntro() {
			return intro;
		}
		public int getLevel() {
			return level;
		}
		public int getLike_num() {
			return like_num;
		}
		public String getLive_time() {
			return live_time;
		}
		public String getNickname() {
			return nickname;
		}
		public String getNumid() {
			return numid;
		}
		public int getSex() {
			return sex;
		}
		public String getUid() {
			return uid;
		}
		public int getView_num() {
			return view_num;
		}
		public void setAge(int age) {
			this.age = age;
		}
		public void setAppface(String appface) {
			this.appface = appface;
		}
		public void setCash_num(int cash_num) {
			this.cash_num = cash_num;
		}
		public void setCharmNum(int charmNum) {
			this.charmNum = charmNum;
		}
		public void setDistance(int distance) {
			this.distance = distance;
		}
		public void setFansNum(int fansNum) {
			this.fansNum = fansNum;
		}
		public void setFollow(int follow) {
			this.follow = follow;
		}
		public void setFollowNum(int followNum) {
			this.followNum = followNum;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}
		public void setLive_time(String live_time) {
			this.live_time = live_time;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setNumid(String numid) {
			this.numid = numid;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public void setView_num(int view_num) {
			this.view_num = view_num;
		}
		private int age;
		private String appface;
		private int cash_num;
		private int charmNum;
		private int distance;
		private int fansNum;
		/**
		 * follow is an int kept separate from followNum and fansNum, and no accessor derives one
		 * of them from another.
		 */
		private int follow;
		private int followNum;
		private String intro;
		private int level;
		private int like_num;
		private String live_time;
		private String nickname;
		private String numid;
		private int sex;
		private String uid;
		private int view_num;
	}
	/**
	 * Also a non-static inner class; its only job is to link the outer data field to the
	 * MasterInfo record.
	 */
	public class MasteruserInfodata implements Serializable {
		public MasterInfo getUserinfo() {
			return userinfo;
		}
		public void setUserinfo(MasterInfo userinfo) {
			this.userinfo = userinfo;
		}
		
		private MasterInfo userinfo;
	}
	public MasteruserInfodata getData() {
		return data;
	}
	public void setData(MasteruserInfodata data) {
		this.data = data;
	}
}
