/*
 * Models a ranking response: data is a Coupon, which groups five lists of CouponClass rows and one
 * MyCoupon record held in my_rank. CouponClass describes one ranked user with profile, level, vip
 * and count fields, while MyCoupon holds ranks and scores per period. All three nested types are
 * non-static inner classes, so each instance belongs to an enclosing CouponBean. None of them
 * computes anything; values are only stored and handed back.
 */
package com.zalrador.aka.bean;

import com.zalrador.aka.bean.http.HttpBaseResponse;

import java.util.List;

public class CouponBean extends HttpBaseResponse {
	
	/**
	 * Null until setData runs, so getData on a fresh bean returns null and callers must check
	 * before reading any list.
	 */
	private Coupon data;

	public Coupon getData() {
		return data;
	}

	public void setData(Coupon data) {
		this.data = data;
	}
	
	public class Coupon {
		/**
		 * Each list getter returns the stored list object itself, so a caller that adds or removes
		 * elements changes what this Coupon holds.
		 */
		public List<CouponClass> getAll_list() {
			return all_list;
		}
		public List<CouponClass> getDay_rank() {
			return day_rank;
		}
		public MyCoupon getMy_rank() {
			return my_rank;
		}
		public List<CouponClass> getToday_rank() {
			return today_rank;
		}
		public List<CouponClass> getWeek_list() {
			return week_list;
		}
		public List<CouponClass> getWeek_rank() {
			return week_rank;
		}
		/**
		 * Setters keep the passed list reference as is; a null argument leaves that list null.
		 */
		public void setAll_list(List<CouponClass> all_list) {
			this.all_list = all_list;
		}
		public void setDay_rank(List<CouponClass> day_rank) {
			this.day_rank = day_rank;
		}
		public void setMy_rank(MyCoupon my_rank) {
			this.my_rank = my_rank;
		}
		public void setToday_rank(List<CouponClass> today_rank) {
			this.today_rank = today_rank;
		}
		public void setWeek_list(List<CouponClass> week_list) {
			this.week_list = week_list;
		}
		public void setWeek_rank(List<CouponClass> week_rank) {
			this.week_rank = week_rank;
		}
		/**
		 * All five lists start null, so an absent list reads as null, not as an empty list.
		 */
		private List<CouponClass> all_list, day_rank, today_rank, week_list, week_rank;
		/**
		 * Typed MyCoupon rather than a list, so it holds a single record.
		 */
		private MyCoupon my_rank;
	}
	
	/**
	 * One row type shared by all five of Coupon's lists.
	 */
	public class CouponClass {
		/**
		 * These ints default to 0 like the rest, so an unset value reads the same as a real zero.
		 */
		private int age, cash, cash_num, coin, cost_num;
		public int getAge() {
			return age;
		}
		public String getAppface() {
			return appface;
		}
		public String getAppuser() {
			return appuser;
		}
		public int getCash() {
			return cash;
		}
		public int getCash_num() {
			return cash_num;
		}
		public int getCoin() {
			return coin;
		}
		public int getCost_num() {
			return cost_num;
		}
		public int getFans_num() {
			return fans_num;
		}
		public String getIntro() {
			return intro;
		}
		public int getIsgoodid() {
			return isgoodid;
		}
		public int getLevel() {
			return level;
		}
		public int getLike_num() {
			return like_num;
		}
		public int getMlevel() {
			return mlevel;
		}
		public String getNickname() {
			return nickname;
		}
		public String getNumid() {
			return numid;
		}
		public int getRcostcoin() {
			return rcostcoin;
		}
		public String getRegfrom() {
			return regfrom;
		}
		public int getSex() {
			return sex;
		}
		/**
		 * Accessor names follow field names letter for letter, so socre here and week_socre and
		 * all_socre in MyCoupon keep that spelling.
		 */
		public int getSocre() {
			return socre;
		}
		public int getState() {
			return state;
		}
		public String getTags_cfg() {
			return tags_cfg;
		}
		public String getUid() {
			return uid;
		}
		public int getVip() {
			return vip;
		}
		public String getVip1timeline() {
			return vip1timeline;
		}
		public void setAge(int age) {
			this.age = age;
		}
		public void setAppface(String appface) {
			this.appface = appface;
		}
		public void setAppuser(String appuser) {
			this.appuser = appuser;
		}
		public void setCash(int cash) {
			this.cash = cash;
		}
		public void setCash_num(int cash_num) {
			this.cash_num = cash_num;
		}
		public void setCoin(int coin) {
			this.coin = coin;
		}
		public void setCost_num(int cost_num) {
			this.cost_num = cost_num;
		}
		public void setFans_num(int fans_num) {
			this.fans_num = fans_num;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public void setIsgoodid(int isgoodid) {
			this.isgoodid = isgoodid;
		}
		public void setLevel(int level) {
			this.level = level;
		}
		public void setLike_num(int like_num) {
			this.like_num = like_num;
		}
		public void setMlevel(int mlevel) {
			this.mlevel = mlevel;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setNumid(String numid) {
			this.numid = numid;
		}
		public void setRcostcoin(int rcostcoin) {
			this.rcostcoin = rcostcoin;
		}
		public void setRegfrom(String regfrom) {
			this.regfrom = regfrom;
		}
		public void setSex(int sex) {
			this.sex = sex;
		}
		public void setSocre(int socre) {
			this.socre = socre;
		}
		public void setState(int state) {
			this.state = state;
		}
		public void setTags_cfg(String tags_cfg) {
			this.tags_cfg = tags_cfg;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public void setVip(int vip) {
			this.vip = vip;
		}
		public void setVip1timeline(String vip1timeline) {
			this.vip1timeline = vip1timeline;
		}
		/**
		 * Declared after the accessors yet still in their scope; these ten ints and the nine
		 * strings below complete the row's 24 fields.
		 */
		private int fans_num, isgoodid, level, like_num, mlevel, rcostcoin, sex, socre, state, vip;
		private String appface, appuser, intro, nickname, numid, regfrom, tags_cfg, uid, vip1timeline;
	}
	
	/**
	 * One record of per-period figures: ranks for day, today, week and all, scores for week and
	 * all, cash and cost counts, plus face, nickname and uid.
	 */
	public class MyCoupon {
		/**
		 * All thirteen ints start at 0, so an unset rank cannot be told apart from a rank value of
		 * 0.
		 */
		private int cash_num, cash_num_day, cost_num_today, cost_num_week, fans_num, my_rank_day, my_rank_today, my_rank_week, vip, week_rank, week_socre, all_rank, all_socre;
		private String appface, nickname, uid;
		public String getAppface() {
			return appface;
		}
		public int getCash_num() {
			return cash_num;
		}
		public int getCash_num_day() {
			return cash_num_day;
		}
		public int getCost_num_today() {
			return cost_num_today;
		}
		public int getCost_num_week() {
			return cost_num_week;
		}
		public int getFans_num() {
			return fans_num;
		}
		public int getMy_rank_day() {
			return my_rank_day;
		}
		public int getMy_rank_today() {
			return my_rank_today;
		}
		public int getMy_rank_week() {
			return my_rank_week;
		}
		public String getNickname() {
			return nickname;
		}
		public String getUid() {
			return uid;
		}
		public int getVip() {
			return vip;
		}
		public int getWeek_rank() {
			return week_rank;
		}
		public int getWeek_socre() {
			return week_socre;
		}
		public void setAppface(String appface) {
			this.appface = appface;
		}
		public void setCash_num(int cash_num) {
			this.cash_num = cash_num;
		}
		public void setCash_num_day(int cash_num_day) {
			this.cash_num_day = cash_num_day;
		}
		public void setCost_num_today(int cost_num_today) {
			this.cost_num_today = cost_num_today;
		}
		public void setCost_num_week(int cost_num_week) {
			this.cost_num_week = cost_num_week;
		}
		public void setFans_num(int fans_num) {
			this.fans_num = fans_num;
		}
		public void setMy_rank_day(int my_rank_day) {
			this.my_rank_day = my_rank_day;
		}
		public void setMy_rank_today(int my_rank_today) {
			this.my_rank_today = my_rank_today;
		}
		public void setMy_rank_week(int my_rank_week) {
			this.my_rank_week = my_rank_week;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public void setVip(int vip) {
			this.vip = vip;
		}
		public void setWeek_rank(int week_rank) {
			this.week_rank = week_rank;
		}
		public void setWeek_socre(int week_socre) {
			this.week_socre = week_socre;
		}
		/**
		 * The all_rank and all_socre accessors sit after the others but behave the same way, as
		 * plain reads and writes.
		 */
		public int getAll_rank() {
			return all_rank;
		}
		public void setAll_rank(int all_rank) {
			this.all_rank = all_rank;
		}
		public int getAll_socre() {
			return all_socre;
		}
		public void setAll_socre(int all_socre) {
			this.all_socre = all_socre;
		}
	}

}
