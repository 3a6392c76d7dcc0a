/*
 * Handles the earnings ranking response for UserConsumStarActivity. Both outcomes dismiss the
 * progress dialog and end the refresh view picked by currentTab, where 0 is day and any other
 * value is week. On result 1 the response is cast to CouponBean, the day or week rank list is
 * shown, and the viewer's own row is filled with the avatar, the earned amount and either the rank
 * or the unranked label.
 */
package com.zalrador.aka.ui.activity;

import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class UserConsumStarCouponCallback extends JsonResponseHandler {
	UserConsumStarCouponCallback(UserConsumStarActivity activity,
			Class<? extends HttpBaseResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
		// Always true, so onError always uses the network-failure string and not the
		// refresh-failure one.
		this.pullToRefresh = true;
	}

	final UserConsumStarActivity activity;
	private final boolean pullToRefresh;

	@Override
	public final void onResponse(HttpBaseResponse response) {
		this.activity.dismissProgerssDialog();
		if (this.pullToRefresh) {
			if (this.activity.currentTab == 0) {
				this.activity.dayRefreshView.finishRefreshing(this.activity
						.getString(R.string.pull_to_refresh_success));
			} else {
				this.activity.weekRefreshView.finishRefreshing(this.activity
						.getString(R.string.pull_to_refresh_success));
			}
		}

		if (response.getResult() == 1) {
			// The cast requires the handler to have been built with CouponBean as its response
			// class.
			CouponBean coupon = (CouponBean) response;
			CouponBean.Coupon couponData = coupon.getData();
			if (couponData == null)
				return;
			if (this.activity.currentTab == 0) {
				activity.showDayRank(couponData);
			} else {
				activity.showWeekRank(couponData);
			}

			// Unlike the consumption screen, a null own rank returns before myCoupon is assigned,
			// so myCoupon keeps the object from the last response that had one.
			if (couponData.getMy_rank() == null)
				return;
			activity.myCoupon = couponData.getMy_rank();
			if (this.activity.currentTab == 0) {
				ImageLoader.getInstance().displayImage(this.activity.myCoupon.getAppface(),
						this.activity.userImage, this.activity.defaultImage);
				// The day tab uses getCash_num_day; the week tab below uses getCash_num together
				// with getMy_rank_week.
				this.activity.starNumberText.setText("收益 "+ this.activity.myCoupon.getCash_num_day() + " 金券");
				// A zero amount shows the unranked label even if a rank value exists. For example,
				// an amount of 8 with day rank 2 shows 排 2 位.
				if (this.activity.myCoupon.getCash_num_day() > 0) {
					this.activity.starText.setText(Html
							.fromHtml("排 <font color='#ffdb36'>"
									+ this.activity.myCoupon.getMy_rank_day()
									+ "</font> 位"));
				} else {
					this.activity.starText.setText("未上榜");
				}
			} else {
				ImageLoader.getInstance().displayImage(this.activity.myCoupon.getAppface(),
						this.activity.userImage, this.activity.defaultImage);
				// This string has two spaces after the label, while the day text above has one.
				this.activity.starNumberText.setText("收益  " + this.activity.myCoupon.getCash_num()+ " 金券");
				if (this.activity.myCoupon.getCash_num() > 0) {
					this.activity.starText.setText(Html
							.fromHtml("排 <font color='#ffdb36'>"
									+ this.activity.myCoupon.getMy_rank_week()
									+ "</font> 位"));
				} else {
					this.activity.starText.setText("未上榜");
				}
			}
		}
	}

	@Override
	public final void onError(Throwable error) {
		this.activity.dismissProgerssDialog();
		if (this.pullToRefresh) {
			if (this.activity.currentTab == 0) {
				this.activity.dayRefreshView.finishRefreshing(this.activity
						.getString(R.string.fail_to_net));
			} else {
				this.activity.weekRefreshView.finishRefreshing(this.activity
						.getString(R.string.fail_to_net));
			}
		} else {
			if (this.activity.currentTab == 0) {
				this.activity.dayRefreshView.finishRefreshing(this.activity
						.getString(R.string.pull_to_refresh_refreshing_failure));
			} else {
				this.activity
						.weekRefreshView
						.finishRefreshing(this.activity
								.getString(R.string.pull_to_refresh_refreshing_failure));
			}
		}
	}
}
