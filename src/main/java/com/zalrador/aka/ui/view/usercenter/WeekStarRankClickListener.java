/*
 * Reaches the activity through the adapter's activity field, so that field must hold a live
 * activity when the click happens. getUid and getNumid are read at click time from the coupon
 * passed in at construction, so a later change to that same object shows up in the extras.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.ui.activity.UserInfoActivity;

/**
 * Opens UserInfoActivity for the coupon captured at bind time. It passes that coupon's uid as
 * "touid" and its numid as "numid".
 */
final class WeekStarRankClickListener implements View.OnClickListener {

	private final CouponBean.CouponClass coupon;

	WeekStarRankAdapter adapter;
	WeekStarRankClickListener(WeekStarRankAdapter adapter, CouponBean.CouponClass coupon) {
		this.coupon = coupon;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent(this.adapter.activity, UserInfoActivity.class);
		i.putExtra("touid", this.coupon.getUid());
		i.putExtra("numid", this.coupon.getNumid());
		this.adapter.activity.startActivity(i);
	}
}
