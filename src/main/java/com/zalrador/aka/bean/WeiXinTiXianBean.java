package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.ArrayList;

public class WeiXinTiXianBean extends HttpBaseResponse {
	private TiXianData data;

	public TiXianData getData() {
		return data;
	}

	public class TiXianData {
		private ArrayList<TiXianBean> tixian_list;

		public ArrayList<TiXianBean> getTixian_list() {
			return tixian_list;
		}
	}

	/**
	 * The withdrawals of one month: the sums paid out and pending, and each withdrawal.
	 */
	public class TiXianBean {
		private String month;
		private String sum_money;
		private String sum_money_in;
		private ArrayList<TiXian> list;

		public String getMonth() {
			return month;
		}
		public String getSum_money() {
			return sum_money;
		}
		public String getSum_money_in() {
			return sum_money_in;
		}
		public ArrayList<TiXian> getList() {
			return list;
		}
	}

	/**
	 * state: -1 refused, 0 in progress, 1 paid in, 2 done.
	 */
	public class TiXian {
		private String timeline;
		private String cash;
		private String money;
		private int state;

		public String getTimeline() {
			return timeline;
		}
		public String getCash() {
			return cash;
		}
		public String getMoney() {
			return money;
		}
		public int getState() {
			return state;
		}
	}
}
