/*
 * Serializable record of a user: ids, nickname, avatar, titles and colour values, VIP and admin
 * levels, group membership and a nested FirstPay record. It is a plain holder with getters and
 * setters and no logic. It shares several field names with UserInfo but not their types, so values
 * must be converted when moving between the two.
 */
package com.zalrador.aka.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

	/**
	 * Java serialization compares this id when reading. Adding a field keeps older streams
	 * readable, with the new field left at its default, but changing a field's type breaks reading
	 * them.
	 */
	private static final long serialVersionUID = -2402813399901031094L;

	/**
	 * Nothing in this class compares plat with this constant; setPlat stores any string as given.
	 */
	public static final String PLAT_ANDROID = "Android";

	/**
	 * An int, while UserInfo keeps uid as a String.
	 */
	private int uid;
	private int group_id;// 群组id
	private String group_name;// 群组名称
	private int group_user_status;
	/**
	 * master_c and user_c are ints while their _cn partners are Strings; setting one of a pair
	 * does not update the other.
	 */
	private int master_c;// 主播色值
	private String master_cn;// 主播颜色描述
	private String master_title;// 主播头衔
	private int SORTKEY;
	private String nickname;// 用户名
	private String numid;// numid 用户ID
	private int roomid;// roomid
	private String sex;// 性别
	private String user_cn;
	private int user_c;
	private String user_title;// 等级头衔
	private String appface;// 头像
	private String plat;// 用户平台

	private FirstPay first_pay;

	/**
	 * A String here but an int in UserInfo.
	 */
	private String isgoodid;

	public int getVip3() {
		return vip3;
	}

	public void setVip3(int vip3) {
		this.vip3 = vip3;
	}

	/**
	 * vip and vip3 are separate ints and vip_name is a separate String; none is derived from
	 * another.
	 */
	private int vip;
	private int admin;
	private int vip3;
	private int ranking_status;
	private String vip_name;

	/**
	 * A Boolean wrapper, so it is null until set. Unboxing the getter's result into a boolean
	 * before a value is set throws NullPointerException.
	 */
	private Boolean is_patrol_manage; //是否为巡查员管理员
	private int is_room_sales_person;//是否为直播间销售人员 1是 0不是
	/**
	 * A static nested class, unlike the inner classes in the other beans. It can be created with
	 * new UserInfoBean.FirstPay() and serializes without an enclosing UserInfoBean, using its own
	 * serialVersionUID.
	 */
	public static class FirstPay implements Serializable {

		private static final long serialVersionUID = 1996241120259414642L;

		private int level;
		private String title;
		private String door;

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDoor() {
			return door;
		}

		public void setDoor(String door) {
			this.door = door;
		}
	}

	/**
	 * 是否为隐身用户 1为隐身，0为可见
	 */
	private int is_invisible;



	public int getAdmin() {
		return admin;
	}

	public void setAdmin(int admin) {
		this.admin = admin;
	}

	public int getMaster_c() {
		return master_c;
	}

	public String getIsgoodid() {
		return isgoodid;
	}

	public void setIsgoodid(String isgoodid) {
		this.isgoodid = isgoodid;
	}

	public void setMaster_c(int master_c) {
		this.master_c = master_c;
	}

	public String getMaster_cn() {
		return master_cn;
	}

	public void setMaster_cn(String master_cn) {
		this.master_cn = master_cn;
	}

	public String getMaster_title() {
		return master_title;
	}

	public void setMaster_title(String master_title) {
		this.master_title = master_title;
	}

	public int getSORTKEY() {
		return SORTKEY;
	}

	public void setSORTKEY(int sORTKEY) {
		SORTKEY = sORTKEY;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNumid() {
		return numid;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}

	public int getRoomid() {
		return roomid;
	}

	public void setRoomid(int roomid) {
		this.roomid = roomid;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getUser_c() {
		return user_c;
	}

	public void setUser_c(int user_c) {
		this.user_c = user_c;
	}

	public String getUser_cn() {
		return user_cn;
	}

	public void setUser_cn(String user_cn) {
		this.user_cn = user_cn;
	}

	public String getUser_title() {
		return user_title;
	}

	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public int getRanking_status() {
		return ranking_status;
	}

	public void setRanking_status(int ranking_status) {
		this.ranking_status = ranking_status;
	}

	public int getGroup_id() {
		return group_id;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public int getGroup_user_status() {
		return group_user_status;
	}

	public void setGroup_user_status(int group_user_status) {
		this.group_user_status = group_user_status;
	}

	public int getIs_invisible() {
		return is_invisible;
	}

	public void setIs_invisible(int is_invisible) {
		this.is_invisible = is_invisible;
	}

	public String getVip_name() {
		return vip_name;
	}

	public void setVip_name(String vip_name) {
		this.vip_name = vip_name;
	}

	public FirstPay getFirst_pay() {
		return first_pay;
	}

	public void setFirst_pay(FirstPay first_pay) {
		this.first_pay = first_pay;
	}
	public int getIs_room_sales_person() {
		return is_room_sales_person;
	}

	public void setIs_room_sales_person(int is_room_sales_person) {
		this.is_room_sales_person = is_room_sales_person;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public String getPlat() {
		return plat;
	}

	public Boolean getIs_patrol_manage() {
		return is_patrol_manage;
	}

	public void setIs_patrol_manager(Boolean is_patrol_manager) {
		this.is_patrol_manage = is_patrol_manager;
	}
}
