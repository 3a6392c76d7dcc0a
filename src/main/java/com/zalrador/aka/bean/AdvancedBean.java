/*
 * Wraps one Advanced object as the data part of a response; Advanced stores six int values behind
 * plain getters and setters, with no checks or derived values.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class AdvancedBean extends HttpBaseResponse {
	private Advanced data;

	public Advanced getData() {
		return data;
	}

	public void setData(Advanced data) {
		this.data = data;
	}
	
	/**
	 * Non-static inner class, so an Advanced can only be created through an AdvancedBean instance.
	 */
	public class Advanced {
		private int share_position;
		public int getShare_position() {
			return share_position;
		}
		public void setShare_position(int share_position) {
			this.share_position = share_position;
		}
		/**
		 * These five ints, declared together after share_position's accessors, all default to 0
		 * until their setters run.
		 */
		private int chat, con, dynamic, message, online;

		public int getChat() {
			return chat;
		}

		public int getCon() {
			return con;
		}

		public int getDynamic() {
			return dynamic;
		}

		public int getMessage() {
			return message;
		}
		
		public int getOnline() {
			return online;
		}

		public void setChat(int chat) {
			this.chat = chat;
		}

		public void setCon(int con) {
			this.con = con;
		}

		public void setDynamic(int dynamic) {
			this.dynamic = dynamic;
		}

		public void setMessage(int message) {
			this.message = message;
		}

		public void setOnline(int online) {
			this.online = online;
		}
	}
}
