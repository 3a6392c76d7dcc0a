/*
 * Pairs a gift id with a running total count, with plain accessors and a readable toString.
 */
package com.zalrador.aka.bean;

public class GiftInfo {
	
	private int		gift_id				;//礼物id
	private int 	gift_total_num		;//当前礼物发出的该类礼物总数  用于统计连送
	public int getGift_id() {
		return gift_id;
	}
	public void setGift_id(int gift_id) {
		this.gift_id = gift_id;
	}
	public int getGift_total_num() {
		return gift_total_num;
	}
	public void setGift_total_num(int gift_total_num) {
		this.gift_total_num = gift_total_num;
	}
	/**
	 * For gift_id 3 and gift_total_num 5 this yields "GiftInfo [gift_id=3, gift_total_num=5]".
	 */
	@Override
	public String toString() {
		return "GiftInfo [gift_id=" + gift_id + ", gift_total_num="
				+ gift_total_num + "]";
	}
	
}
