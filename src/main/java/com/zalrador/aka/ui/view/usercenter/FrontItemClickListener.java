/*
 * Click handler for a podium coupon row that starts UserInfoActivity for the row's user, passing
 * the coupon's uid and numid as the "touid" and "numid" extras.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class FrontItemClickListener implements View.OnClickListener {

    final GoldCouponAdapter adapter;

    /**
     * Fixed when the row is bound, so a click always opens the user shown at bind time.
     */
    private final CouponBean.CouponClass coupon;

    FrontItemClickListener(final GoldCouponAdapter adapter, final CouponBean.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
        intent.putExtra("touid", coupon.getUid());
        intent.putExtra("numid", coupon.getNumid());
        adapter.activity.startActivity(intent);
    }

}
