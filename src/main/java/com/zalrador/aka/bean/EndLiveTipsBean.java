/*
 * Wraps one EndLiveTips object as a response's data; it stores four int counts and a live_time
 * string, each only stored and returned.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class EndLiveTipsBean extends HttpBaseResponse {

	private EndLiveTips data;

	public EndLiveTips getData() {
		return data;
	}

	public void setData(EndLiveTips data) {
		this.data = data;
	}
	
	public class EndLiveTips {
		private int cash_num, fans_num, like_num, view_num;
		public int getCash_num() {
			return cash_num;
		}
		public int getFans_num() {
			return fans_num;
		}
		public int getLike_num() {
			return like_num;
		}
		public String getLive_time() {
			return live_time;
		}
		public int getView_num() {
			return view_num;
		}
		public void setCash_num(int cash_num) {
			this.cash_num = cash_num;
		}
		public void setFans_num(int fans_num) {
			this.fans_num = fans_num;
		}
		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}
		public void setLive_time(String live_time) {
			this.live_time = live_time;
		}
		public void setView_num(int view_num) {
			this.view_num = view_num;
		}
		/**
		 * live_time is a String, not a number, and stays null until set, while the four counts
		 * start at 0.
		 */
		private String live_time;
	}
}
