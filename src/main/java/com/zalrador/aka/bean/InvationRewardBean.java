package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

public class InvationRewardBean extends HttpBaseResponse {
	private InvationReward data;

	public InvationReward getData() {
		return data;
	}

	public class InvationReward {
		private int coin;
		private String title;

		public int getCoin() {
			return coin;
		}
		public String getTitle() {
			return title;
		}
	}
}
