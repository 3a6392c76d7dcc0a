/*
 * Wraps a response whose data holds a string array and an int flag. Aboutone.getData and setData
 * read and write is_realname_reg, so the flag is reached as bean.getData().getData().
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class RealNameBean extends HttpBaseResponse {
	private Aboutone data;
	public class Aboutone{
		public String[] getAbout_menu() {
			return about_menu;
		}

		public void setAbout_menu(String[] about_menu) {
			this.about_menu = about_menu;
		}

		public int getData() {
			return is_realname_reg;
		}

		public void setData(int is_realname_reg) {
			this.is_realname_reg = is_realname_reg;
		}

		private String[] about_menu;
		private int is_realname_reg;
	}
	public Aboutone getData() {
		return data;
	}
	public void setData(Aboutone data) {
		this.data = data;
	}
	
}
