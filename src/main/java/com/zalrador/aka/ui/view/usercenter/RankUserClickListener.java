/*
 * Starts UserInfoActivity for the captured coupon's user with the "touid" and "numid" extras,
 * using the activity of the GoldCouponRankAdapter it was built with.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class RankUserClickListener implements View.OnClickListener {

    final GoldCouponRankAdapter holder;

    /**
     * Captured when the listener is created, so each click opens that coupon's user.
     */
    private final CouponBean.CouponClass coupon;

    RankUserClickListener(final GoldCouponRankAdapter holder, final CouponBean.CouponClass coupon) {
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(holder.activity, UserInfoActivity.class);
        intent.putExtra("touid", coupon.getUid());
        intent.putExtra("numid", coupon.getNumid());
        holder.activity.startActivity(intent);

    }
}
