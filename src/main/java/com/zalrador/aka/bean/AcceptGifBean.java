/*
 * Holds a response body whose data part is a list of gift records. Each GifData carries coin
 * amounts, a gift name and count, a sub id, a timeline string and two user id strings, and only
 * stores and returns them.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.ArrayList;

public class AcceptGifBean extends HttpBaseResponse {
	
	/**
	 * Package-private and null on a fresh instance until setData runs; getData returns this same
	 * list object, not a copy.
	 */
	ArrayList<GifData> data;

	public ArrayList<GifData> getData() {
		return data;
	}

	public void setData(ArrayList<GifData> data) {
		this.data = data;
	}
	
	/**
	 * GifData is a non-static inner class, so every instance is tied to an enclosing AcceptGifBean
	 * and must be created through one.
	 */
	public class GifData {
		private int coin;
		private int ctype;
		private String fuid;
		private String gift_name;
		private int gift_num;
		private int reper_coin;
		private int subid;
		private String timeline;
		private int total_coin;
		private String tuid;
		public int getCoin() {
			return coin;
		}
		public void setCoin(int coin) {
			this.coin = coin;
		}
		public int getCtype() {
			return ctype;
		}
		public void setCtype(int ctype) {
			this.ctype = ctype;
		}
		public String getFuid() {
			return fuid;
		}
		public void setFuid(String fuid) {
			this.fuid = fuid;
		}
		public String getGift_name() {
			return gift_name;
		}
		public void setGift_name(String gift_name) {
			this.gift_name = gift_name;
		}
		public int getGift_num() {
			return gift_num;
		}
		public void setGift_num(int gift_num) {
			this.gift_num = gift_num;
		}
		public int getReper_coin() {
			return reper_coin;
		}
		public void setReper_coin(int reper_coin) {
			this.reper_coin = reper_coin;
		}
		public int getSubid() {
			return subid;
		}
		public void setSubid(int subid) {
			this.subid = subid;
		}
		public String getTimeline() {
			return timeline;
		}
		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}
		public int getTotal_coin() {
			return total_coin;
		}
		public void setTotal_coin(int total_coin) {
			this.total_coin = total_coin;
		}
		public String getTuid() {
			return tuid;
		}
		public void setTuid(String tuid) {
			this.tuid = tuid;
		}
	}

}
