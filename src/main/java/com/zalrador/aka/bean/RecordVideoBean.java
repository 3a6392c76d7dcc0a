/*
 * Carries one recorded-video entry as the payload of a response: the outer class extends
 * HttpBaseResponse and adds a single data field of the inner RecordVideo type. RecordVideo is a
 * plain holder of strings and numbers with paired getters and setters and no logic. Every value
 * comes out exactly as it was set. Fields never set stay null for strings and zero for numbers.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class RecordVideoBean extends HttpBaseResponse {
	/**
	 * RecordVideo is a non-static inner class, so each instance is tied to an enclosing
	 * RecordVideoBean. Code outside the class must create one as bean.new RecordVideo() rather
	 * than new RecordVideo().
	 */
	public class RecordVideo{
		private String appface;

		private String fileindex;

		private int follow;

		private String img_url;

		private String intro;

		private int is_online;

		private int level;

		/**
		 * Held as a long, unlike live_timeline, which is a String; the two are separate fields and
		 * setting one does not update the other.
		 */
		private long live_time;

		private String live_timeline;

		private String nickname;

		private String numid;

		private int online_num;

		private String roombg;

		private String roomid;

		private String roomname;

		private String sex;

		private String video_url;

		/**
		 * Stored as a String, unlike the int online_num, so a caller that needs to compare or add
		 * view counts has to parse it first and handle a null or non-numeric value.
		 */
		private String view_num;

		/**
		 * The two like fields use camelCase while the other fields use underscores. The accessor
		 * names follow each field as written, so renaming a field means renaming its getter and
		 * setter too.
		 */
		private int likeStatus;

		private int recordLikeNum;

		private String share_addr;//分享地址
		public int getLikeStatus() {
			return likeStatus;
		}
		public void setLikeStatus(int likeStatus) {
			this.likeStatus = likeStatus;
		}
		public int getRecordLikeNum() {
			return recordLikeNum;
		}
		public void setRecordLikeNum(int recordLikeNum) {
			this.recordLikeNum = recordLikeNum;
		}

		public String getShare_addr() {
			return share_addr;
		}
		public void setShare_addr(String share_addr) {
			this.share_addr = share_addr;
		}

		public String getAppface() {
			return appface;
		}
		public String getFileindex() {
			return fileindex;
		}
		public int getFollow() {
			return follow;
		}
		public String getImg_url() {
			return img_url;
		}
		public String getIntro() {
			return intro;
		}
		public int getIs_online() {
			return is_online;
		}
		public int getLevel() {
			return level;
		}
		public long getLive_time() {
			return live_time;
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
		public String getRoombg() {
			return roombg;
		}
		public String getRoomid() {
			return roomid;
		}
		public String getRoomname() {
			return roomname;
		}
		public String getSex() {
			return sex;
		}
		public String getVideo_url() {
			return video_url;
		}
		public String getView_num() {
			return view_num;
		}
		public void setAppface(String appface) {
			this.appface = appface;
		}
		public void setFileindex(String fileindex) {
			this.fileindex = fileindex;
		}
		public void setFollow(int follow) {
			this.follow = follow;
		}
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public void setIs_online(int is_online) {
			this.is_online = is_online;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public void setLive_time(long live_time) {
			this.live_time = live_time;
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
		public void setRoombg(String roombg) {
			this.roombg = roombg;
		}
		public void setRoomid(String roomid) {
			this.roomid = roomid;
		}
		public void setRoomname(String roomname) {
			this.roomname = roomname;
		}
		public void setSex(String sex) {
			this.sex = sex;
		}
		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}
		public void setView_num(String view_num) {
			this.view_num = view_num;
		}



	}
	/**
	 * Null until setData is called; getData returns this same RecordVideo object, so changes made
	 * through it are seen by every holder of this bean.
	 */
	private RecordVideo data;

	public RecordVideo getData() {
		return data;
	}

	public void setData(RecordVideo data) {
		this.data = data;
	}




}
