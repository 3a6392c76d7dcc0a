/*
 * Extends UserInfo with per-room ints, a gift list and an entry batch number, so one object
 * carries both the inherited profile fields and these room values. All members are plain fields
 * with matching accessors, and nothing is computed.
 */
package com.zalrador.aka.bean;

import java.util.List;

public class RoomUserInfo extends UserInfo {

	private List<GiftInfo> gift_list;
	private int master_in_room;
	/**
	 * Separate from the isfollow field inherited from UserInfo; setting one leaves the other
	 * unchanged, so code must read the same field it writes.
	 */
	private int is_follow;//是否关注
	private int gift_id;		// 礼物id值
	private int vip_level;		// 豪华坐骑等级
	private int barrage_free;	// 弹幕
	private int ban_second;		// 禁言
	private int is_admin;		// 管理
	private int rocket_seconds;
	private int thumbs_num;//点赞数
	/**
	 * UserInfo has no is_online field, so this one exists only on room users.
	 */
	private int is_online;		// 是否在线
	/**
	 * Both are int, so neither can hold a value above 2147483647.
	 */
	private int gold,money;		// 游戏币，红钻
	private int multiple;		// 礼物翻倍
	private int gift_total_num;	// 赠送礼物总数量


	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}




	public int getIs_online() {
		return is_online;
	}

	public void setIs_online(int is_online) {
		this.is_online = is_online;
	}

	public int getGift_total_num() {
		return gift_total_num;
	}

	public void setGift_total_num(int gift_total_num) {
		this.gift_total_num = gift_total_num;
	}

	public int getThumbs_num() {
		return thumbs_num;
	}

	public void setThumbs_num(int thumbs_num) {
		this.thumbs_num = thumbs_num;
	}

	/**
	 * Distinct from gift_total_num and gift_id. It is declared here between accessors, which Java
	 * allows because field order does not affect access.
	 */
	private int gift_num;

	public int getGift_num() {
		return gift_num;
	}

	public void setGift_num(int gift_num) {
		this.gift_num = gift_num;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getIs_follow() {
		return is_follow;
	}
	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}
	public List<GiftInfo> getGift_list() {
		return gift_list;
	}
	public void setGift_list(List<GiftInfo> gift_list) {
		this.gift_list = gift_list;
	}
	public int getMaster_in_room() {
		return master_in_room;
	}
	public void setMaster_in_room(int master_in_room) {
		this.master_in_room = master_in_room;
	}
	
	/**
	 * A long, unlike the int fields around it, so values above 2147483647 fit.
	 */
	private long enter_room_batch;

	public long getEnter_room_batch() {
		return enter_room_batch;
	}

	public void setEnter_room_batch(long enter_room_batch) {
		this.enter_room_batch = enter_room_batch;
	}

	public int getGift_id() {
		return gift_id;
	}

	public void setGift_id(int gift_id) {
		this.gift_id = gift_id;
	}

	public int getVip_level() {
		return vip_level;
	}

	public void setVip_level(int vip_level) {
		this.vip_level = vip_level;
	}

	public int getBarrage_free() {
		return barrage_free;
	}

	public void setBarrage_free(int barrage_free) {
		this.barrage_free = barrage_free;
	}

	public int getBan_second() {
		return ban_second;
	}

	public void setBan_second(int ban_second) {
		this.ban_second = ban_second;
	}

	public int getIs_admin() {
		return is_admin;
	}

	public void setIs_admin(int is_admin) {
		this.is_admin = is_admin;
	}

	public int getRocket_seconds() {
		return rocket_seconds;
	}

	public void setRocket_seconds(int rocket_seconds) {
		this.rocket_seconds = rocket_seconds;
	}
	
	
}
