/*
 * Handles the gold-coupon ranking response by writing straight into UserGoldCouponActivtiy's
 * fields and views. The activity's currentTab picks the target: 0 means the week list, week
 * refresh view and week score and rank, while any other value means the all-time equivalents. On
 * success it ends a pull-to-refresh if one started the request, dismisses the progress dialog,
 * fills the list and shows the account's own avatar, score and rank. On error it dismisses the
 * dialog and ends the current tab's refresh view with a failure message.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class GoldCouponRequestCallback extends JsonResponseHandler {

    final UserGoldCouponActivtiy activity;

    /**
     * True when the request came from a pull-to-refresh; onResponse then finishes the current
     * tab's refresh view, and onError picks the network-failure message.
     */
    private final boolean isRefresh;

    GoldCouponRequestCallback(final UserGoldCouponActivtiy activity, final Class clazz, final boolean isrefresh) {
        super(clazz);
        this.activity = activity;
        isRefresh = isrefresh;
    }

    @Override
    public final void onResponse(final HttpBaseResponse response) {
        if (isRefresh) {
            if (activity.currentTab == 0) {
                activity.weekRefreshView.finishRefreshing(activity.getString(R.string.pull_to_refresh_success));
            } else {
                activity.allRefreshView.finishRefreshing(activity.getString(R.string.pull_to_refresh_success));
            }
        }
        activity.dismissProgerssDialog();
        // Only result 1 counts as success; any other result, or null data, leaves the list and the
        // personal summary as they were.
        if (response.getResult() == 1) {
            // The cast requires the response to be a CouponBean whenever result is 1.
            final CouponBean.Coupon coupon = ((CouponBean) response).getData();
            if (coupon != null) {
                if (activity.currentTab == 0) {
                    activity.showWeekList(coupon);

                } else {
                    activity.showAllList(coupon);
                }
                // Overwritten on every successful response, even with null, which skips the
                // personal summary below.
                activity.myCoupon = coupon.getMy_rank();
                if (activity.myCoupon != null) {
                    if (activity.currentTab == 0) {
                        // 我的帐号
                        ImageLoader.getInstance().displayImage(activity.myCoupon.getAppface(), activity.myUserImage, activity.imageOptions);
                        activity.myCouponNumberView.setText(Html.fromHtml("贡献 <font color='#ffffff'>" + activity.myCoupon.getWeek_socre() + "</font> 金券"));
                        // A weekly score of zero or less shows the not-ranked text instead of a
                        // position; for example, score 0 with rank 15 still shows not ranked.
                        if (activity.myCoupon.getWeek_socre() > 0) {
                            activity.myCouponView.setText(Html.fromHtml("排 <font color='#ffdb36'>" + activity.myCoupon.getWeek_rank() + "</font> 位"));
                        } else {
                            activity.myCouponView.setText("未上榜");
                        }
                    } else {
                        // 我的帐号

                        ImageLoader.getInstance().displayImage(activity.myCoupon.getAppface(), activity.myUserImage, activity.imageOptions);
                        activity.myCouponNumberView.setText(Html.fromHtml("贡献 <font color='#ffffff'>" + activity.myCoupon.getAll_socre() + "</font> 金券"));

                        // Same rule for the all-time score and rank.
                        if (activity.myCoupon.getAll_socre() > 0) {
                            activity.myCouponView.setText(Html.fromHtml("排 <font color='#ffdb36'>" + activity.myCoupon.getAll_rank() + "</font> 位"));
                        } else {
                            activity.myCouponView.setText("未上榜");
                        }
                    }

                }
            }
        }

    }

    @Override
    public final void onError(final Throwable error) {
        activity.dismissProgerssDialog();
        // Unlike onResponse, the refresh view is finished in both cases: a refresh-started request
        // shows the network-failure text, and any other request shows the generic refresh-failure
        // text.
        if (isRefresh) {
            if (activity.currentTab == 0) {
                activity.weekRefreshView.finishRefreshing(activity.getString(R.string.fail_to_net));
            } else {
                activity.allRefreshView.finishRefreshing(activity.getString(R.string.fail_to_net));
            }

        } else {
            if (activity.currentTab == 0) {
                activity.weekRefreshView.finishRefreshing(activity.getString(R.string.pull_to_refresh_refreshing_failure));
            } else {
                activity.allRefreshView.finishRefreshing(activity.getString(R.string.pull_to_refresh_refreshing_failure));
            }

        }

    }
}
