/*
 * Models a response whose data holds a list of video entries. The outer class holds a PobLiving,
 * which holds an ArrayList of Living records, so callers walk getData().getVideo_list() and must
 * handle null at either step. Both nested classes are non-static inner classes, so each instance
 * is tied to an enclosing PobLivingBean and has to be created as outer.new Living() when built by
 * hand.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.ArrayList;

public class PobLivingBean extends HttpBaseResponse {
	private PobLiving data;
	public class Living{
		/**
		 * ischeck is not derived from any other field. It defaults to false, and its getter uses
		 * the is-prefix form isIscheck.
		 */
		private boolean ischeck;

		public boolean isIscheck() {
			return ischeck;
		}

		public void setIscheck(boolean ischeck) {
			this.ischeck = ischeck;
		}

		public String getCreate_time() {
			return create_time;
		}
		public String getFileindex() {
			return fileindex;
		}
		public String getFilesize() {
			return filesize;
		}
		public int getId() {
			return id;
		}
		public String getImg_url() {
			return img_url;
		}
		public int getLevel() {
			return level;
		}
		public String getName() {
			return name;
		}
		public String getRoomid() {
			return roomid;
		}
		public int getState() {
			return state;
		}
		public String getVideo_url() {
			return video_url;
		}
		public int getView_num() {
			return view_num;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public void setFileindex(String fileindex) {
			this.fileindex = fileindex;
		}
		public void setFilesize(String filesize) {
			this.filesize = filesize;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public int getLive_time() {
			return live_time;
		}
		public void setLive_time(int live_time) {
			this.live_time = live_time;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setRoomid(String roomid) {
			this.roomid = roomid;
		}
		public void setState(int state) {
			this.state = state;
		}
		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}
		public void setView_num(int view_num) {
			this.view_num = view_num;
		}
		private String create_time;
		private String fileindex;
		private String filesize;
		private int id;
		private String img_url;
		private int level;
		/**
		 * live_time is an int here, whereas MasterInfoBean keeps live_time as a String, so values
		 * cannot be assigned across without conversion.
		 */
		private int live_time;
		private String name;
		private String roomid;
		private int state;
		private String video_url;
		private int view_num;
	}
	public class PobLiving{
		/**
		 * Declared as ArrayList rather than List, so the setter accepts only an ArrayList and
		 * stores that same reference.
		 */
		private ArrayList<Living> video_list;

		public ArrayList<Living> getVideo_list() {
			return video_list;
		}

		public void setVideo_list(ArrayList<Living> video_list) {
			this.video_list = video_list;
		}
	}
	public PobLiving getData() {
		return data;
	}
	public void setData(PobLiving data) {
		this.data = data;
	}
}
