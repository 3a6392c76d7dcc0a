/*
 * Holds a user's profile as plain fields with matching getters and setters, plus two inner
 * holders: AboutMenu for three strings and RankUserInfo for an avatar string and a rank. Nothing
 * is computed or validated, and every getter returns what was last set. Strings, arrays and lists
 * stay null and numbers stay zero until set. RoomUserInfo extends this class, so fields added here
 * also appear on every room user.
 */
package com.zalrador.aka.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo {
	/**
	 * uid is a String here, while UserInfoBean keeps uid as an int, so copying between the two
	 * needs a conversion.
	 */
	private String uid,numid,nickname,appface;
	/**
	 * sex is an int here but a String in UserInfoBean and RecordVideo, so values cannot move
	 * between them without converting.
	 */
	private int level,sex,age,video_num,coin,cash;
	/**
	 * All these counters are int, so each holds at most 2147483647.
	 */
	private int praise,fans_num,follow_num,next_level_coin,rcostcoin,isfollow;
	/**
	 * Public as well as reachable through getAbout_menu and setAbout_menu, so it can be read or
	 * replaced without the accessors.
	 */
	public AboutMenu about_menu;

	private String intro,tag;
	
	private int charm_num;	// 个人魅力值
	private int phone_stats;//手机是否匹配绑定
	private int is_robot;//是否是机器人
	private int share_position;
	private int state;
	private int vip1;
	/**
	 * Same InterestInfo array type that TagsBean holds. The getter hands back the array itself, so
	 * changing its elements changes this object.
	 */
	private InterestInfo[] tags_cfg;
	private String vip2timeline;  //vip年费
	private String plat;
	private String token;
	/**
	 * The accessors for master_level, isgoodid, jiazu_master and vip appear above their field
	 * declarations; Java resolves fields regardless of order, so these work as written.
	 */
	public int getMaster_level() {
		return master_level;
	}

	public void setMaster_level(int master_level) {
		this.master_level = master_level;
	}

	private int master_level;  //主播等级

	public int getIsgoodid() {
		return isgoodid;
	}

	public void setIsgoodid(int isgoodid) {
		this.isgoodid = isgoodid;
	}

	/**
	 * An int here, while UserInfoBean keeps isgoodid as a String.
	 */
	private int isgoodid;

	public int getJiazu_master() {
		return jiazu_master;
	}

	public void setJiazu_master(int jiazu_master) {
		this.jiazu_master = jiazu_master;
	}

	private int jiazu_master;//是否是家族长

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	private int vip;   //vip等级

	private int like_num;

	public String getRank_num() {
		return rank_num;
	}

	public void setRank_num(String rank_num) {
		this.rank_num = rank_num;
	}

	/**
	 * rank_num is a String, while RankUserInfo.rank is an int.
	 */
	private String rank_num;//排行

	private int giftvalue;  //收礼魅力值

	/**
	 * Elements are RankUserInfo, a non-static inner class, so each must be built from an existing
	 * UserInfo, for example user.new RankUserInfo().
	 */
	private List<RankUserInfo> rank_userinfo;  // 头像列表

	/**
	 * roomid is a String here but an int in UserInfoBean.
	 */
	private String roomid;
	private int is_master;
	private int isfans;
	private int patrol;/// 是否为巡查员
	private String phone;//手机号
	
	/**
	 * The upper-case name is kept in getSORTKEY and setSORTKEY. The setter's parameter sORTKEY
	 * differs from the field only by case, so the assignment needs no this.
	 */
	private int SORTKEY;

	
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public int getIs_master() {
		return is_master;
	}
	public void setIs_master(int is_master) {
		this.is_master = is_master;
	}
	public int getVideo_num() {
		return video_num;
	}
	public void setVideo_num(int video_num) {
		this.video_num = video_num;
	}
	public int getPatrol() {
		return patrol;
	}
	public void setPatrol(int patrol) {
		this.patrol = patrol;
	}
	public int getIsfans() {
		return isfans;
	}
	public void setIsfans(int isfans) {
		this.isfans = isfans;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNumid() {
		return numid;
	}
	public void setNumid(String numid) {
		this.numid = numid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getAppface() {
		return appface;
	}
	public void setAppface(String appface) {
		this.appface = appface;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public int getAge() {
		return age;
	}
	public void setAge(int age) {
		this.age = age;
	}
	
	public int getCoin() {
		return coin;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}
	public int getCash() {
		return cash;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}
	public void setNext_level_coin(int next_level_coin) {
		this.next_level_coin = next_level_coin;
	}
	
	
	public int getNext_level_coin() {
		return next_level_coin;
	}
	public int getRcostcoin() {
		return rcostcoin;
	}
	public void setRcostcoin(int rcostcoin) {
		this.rcostcoin = rcostcoin;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public int getSORTKEY() {
		return SORTKEY;
	}
	public void setSORTKEY(int sORTKEY) {
		SORTKEY = sORTKEY;
	}
	public int getPraise() {
		return praise;
	}
	public void setPraise(int praise) {
		this.praise = praise;
	}
	public int getFans_num() {
		return fans_num;
	}
	public void setFans_num(int fans_num) {
		this.fans_num = fans_num;
	}
	public int getFollow_num() {
		return follow_num;
	}
	public void setFollow_num(int follow_num) {
		this.follow_num = follow_num;
	}
	public int getIsfollow() {
		return isfollow;
	}
	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getPhone_stats() {
		return phone_stats;
	}
	public void setPhone_stats(int phone_stats) {
		this.phone_stats = phone_stats;
	}
	public int getLike_num() {
		return like_num;
	}
	public void setLike_num(int like_num) {
		this.like_num = like_num;
	}
	public int getIs_robot() {
		return is_robot;
	}
	public void setIs_robot(int is_robot) {
		this.is_robot = is_robot;
	}
	public int getCharm_num() {
		return charm_num;
	}
	public void setCharm_num(int charm_num) {
		this.charm_num = charm_num;
	}
	public AboutMenu getAbout_menu() {
		return about_menu;
	}
	public void setAbout_menu(AboutMenu about_menu) {
		this.about_menu = about_menu;
	}
	/**
	 * Non-static inner class holding three strings; each instance is created through an enclosing
	 * UserInfo.
	 */
	public class AboutMenu implements Serializable {
		private static final long serialVersionUID = 1L;
		private String about_other;
		private String about_level;
		private String about_live;
		public String getAbout_other() {
			return about_other;
		}
		public void setAbout_other(String about_other) {
			this.about_other = about_other;
		}
		public String getAbout_level() {
			return about_level;
		}
		public void setAbout_level(String about_level) {
			this.about_level = about_level;
		}
		public String getAbout_live() {
			return about_live;
		}
		public void setAbout_live(String about_live) {
			this.about_live = about_live;
		}
	}

	public int getShare_position() {
		return share_position;
	}

	public void setShare_position(int share_position) {
		this.share_position = share_position;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getVip1() {
		return vip1;
	}

	public void setVip1(int vip1) {
		this.vip1 = vip1;
	}

	public String getPlat() {
		return plat;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public InterestInfo[] getTags_cfg() {
		return tags_cfg;
	}

	public void setTags_cfg(InterestInfo[] tags_cfg) {
		this.tags_cfg = tags_cfg;
	}

	public String getVip2timeline() {
		return vip2timeline;
	}

	public void setVip2timeline(String vip2timeline) {
		this.vip2timeline = vip2timeline;
	}

	public List<RankUserInfo> getRank_userinfo() {
		return rank_userinfo;
	}

	public void setRank_userinfo(List<RankUserInfo> rank_userinfo) {
		this.rank_userinfo = rank_userinfo;
	}
	/**
	 * Inner holder for one ranked entry: an avatar string and an int rank, which default to null
	 * and 0.
	 */
	public class RankUserInfo {
		private String appface;

		public String getAppface() {
			return appface;
		}

		public void setAppface(String appface) {
			this.appface = appface;
		}

		private int rank;
		public int getRank() {
			return rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}
	}

	/**
	 * giftvalue is separate from charm_num; the two are set and read independently.
	 */
	public int getGiftvalue() {
		return giftvalue;
	}

	public void setGiftvalue(int giftvalue) {
		this.giftvalue = giftvalue;
	}



}
