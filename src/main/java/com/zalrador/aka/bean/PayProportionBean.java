package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class PayProportionBean extends HttpBaseResponse {
	private PayProportion data;

	public PayProportion getData() {
		return data;
	}

	public class PayProportion {
		private List<PayRebate> price_list;
		/**
		 * Coins per yuan.
		 */
		private int rate;

		public List<PayRebate> getPrice_list() {
			return price_list;
		}
		public int getRate() {
			return rate;
		}
	}
}
