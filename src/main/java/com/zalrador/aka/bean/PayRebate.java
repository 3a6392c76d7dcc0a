package com.zalrador.aka.bean;

/**
 * One recharge option: price in yuan, rebate the extra percent it gives.
 */
public class PayRebate {
	private int price;
	private int rebate;

	public int getPrice() {
		return price;
	}
	public int getRebate() {
		return rebate;
	}
}
