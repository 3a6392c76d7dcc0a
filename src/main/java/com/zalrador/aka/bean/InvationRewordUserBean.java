package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class InvationRewordUserBean extends HttpBaseResponse {
	private ReWardDetail data;

	public ReWardDetail getData() {
		return data;
	}

	public class ReWardDetail {
		private List<RewardList> users;

		public List<RewardList> getUsers() {
			return users;
		}

		/**
		 * One invited user; is_take 1 once the reward is in force.
		 */
		public class RewardList {
			private String nickname;
			private String date;
			private int is_take;
			private int sex;
			private int level;
			private int vip;
			private int today_coin;
			private int all_coin;

			public String getNickname() {
				return nickname;
			}
			public String getDate() {
				return date;
			}
			public int getIs_take() {
				return is_take;
			}
			public int getSex() {
				return sex;
			}
			public int getLevel() {
				return level;
			}
			public int getVip() {
				return vip;
			}
			public int getToday_coin() {
				return today_coin;
			}
			public int getAll_coin() {
				return all_coin;
			}
		}
	}
}
