/*
 * Opens the user profile screen for the person on one coupon row when it is tapped. It passes the
 * coupon's uid as "touid" and its numid as "numid", the same extras FansAvatarClickListener sends.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class CouponClickListener implements View.OnClickListener {
    private final CouponBean.CouponClass coupon;
    final TodayConsumeRankAdapter adapter;

    CouponClickListener(TodayConsumeRankAdapter todayConsumeRankAdapter, CouponBean.CouponClass couponClass) {
        this.adapter = todayConsumeRankAdapter;
        this.coupon = couponClass;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter's activity is both the Intent's context and the component that starts the
        // screen.
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        intent.putExtra("touid", this.coupon.getUid());
        intent.putExtra("numid", this.coupon.getNumid());
        this.adapter.activity.startActivity(intent);
    }
}
