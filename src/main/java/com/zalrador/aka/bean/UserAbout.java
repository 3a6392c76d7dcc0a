/*
 * Response that adds one About payload holding a string array and an int is_bind value.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class UserAbout extends HttpBaseResponse {
	
	private About data;
	
	
	public About getData() {
		return data;
	}

	public void setData(About data) {
		this.data = data;
	}





	/**
	 * Non-static inner class, so an About instance exists only through an enclosing UserAbout.
	 */
	public class About{
		private String[] about_menu;
		
		private int is_bind;

		public String[] getAbout_menu() {
			return about_menu;
		}

		public void setAbout_menu(String[] about_menu) {
			this.about_menu = about_menu;
		}

		public int getIs_bind() {
			return is_bind;
		}

		public void setIs_bind(int is_bind) {
			this.is_bind = is_bind;
		}
		
		
	}
	
	
	
}
