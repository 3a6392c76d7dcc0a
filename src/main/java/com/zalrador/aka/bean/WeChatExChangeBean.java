/*
 * Response that adds one WeChatBean payload holding two strings.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class WeChatExChangeBean extends HttpBaseResponse {
	private WeChatBean data;
	public WeChatBean getData() {
		return data;
	}
	public void setData(WeChatBean data) {
		this.data = data;
	}

	public class WeChatBean{
		private String url;//跳转地址
		/**
		 * Kept as a String, so a caller that needs the amount as a number has to parse it and
		 * handle null.
		 */
		private String cash; //查询获得的红钻金额

		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getCash() {
			return cash;
		}
		public void setCash(String cash) {
			this.cash = cash;
		}

	}

}
