/*
 * Handles the JSON response of the consumption ranking request for UserConsumPtionActivity. Both
 * outcomes first dismiss the progress dialog and end the refresh animation of the list chosen by
 * selectedTab, where 0 is today and any other value is week. On result 1 the response is cast to
 * CouponBean, the rank list for that tab is shown, and then the viewer's own row is filled from
 * getMy_rank: avatar, amount spent, and either a highlighted rank or the unranked label.
 * selectedTab is read when the response arrives, not when the request was sent.
 */
package com.zalrador.aka.ui.activity;

import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.CouponBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class UserConsumPtionCouponCallback extends JsonResponseHandler {
	UserConsumPtionCouponCallback(UserConsumPtionActivity activity,
			Class<? extends HttpBaseResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
		// pullToRefresh is always true here, so onResponse always ends a refresh view and onError
		// takes the network-failure message branch.
		this.pullToRefresh = true;
	}

	final UserConsumPtionActivity activity;
	private final boolean pullToRefresh;
	
	@Override
	public final void onResponse(HttpBaseResponse response) {
		this.activity.dismissProgerssDialog();
		if(this.pullToRefresh){
			if(this.activity.selectedTab == 0){
				this.activity.todayRefreshView.finishRefreshing(this.activity.getString(R.string.pull_to_refresh_success));
			} else {
				this.activity.weekRefreshView.finishRefreshing(this.activity.getString(R.string.pull_to_refresh_success));
			}
		}
		// A result other than 1 leaves the lists and the own-rank row as they were; the refresh
		// view has already been closed above.
		if (response.getResult() == 1) {
			// The cast assumes the handler was built with CouponBean as its response class; any
			// other class would throw ClassCastException here.
			CouponBean coupon = (CouponBean) response;
			CouponBean.Coupon couponData = coupon.getData();
			// Missing data returns before myCoupon is touched, so the previous own-rank row stays
			// on screen.
			if (couponData == null)
				return;
			if (this.activity.selectedTab == 0) {
				this.activity.showTodayRank(couponData);
			} else {
				this.activity.showWeekRank(couponData);
			}
			// myCoupon is stored even when it is null; a null skips the own-rank row, which keeps
			// its earlier content.
			this.activity.myCoupon = couponData.getMy_rank();
			if (this.activity.myCoupon != null) {
				if (this.activity.selectedTab == 0) {
					this.activity.myStarTitle.setText("我今日消费");
					ImageLoader.getInstance().displayImage(this.activity.myCoupon.getAppface(),
							this.activity.myUserImg, this.activity.avatarOptions);
					this.activity.myStarNumber.setText(this.activity.myCoupon.getCost_num_today()+"");
					// A count of 0 or less shows the unranked label. For example, a cost of 0
					// shows 未上榜, while a cost of 5 with rank 3 shows 排 3 位 with the 3 in the
					// highlight color.
					if (this.activity.myCoupon.getCost_num_today() > 0) {
						this.activity.myStar.setText(Html
								.fromHtml("排 <font color='#ffdb36'>"
										+ this.activity.myCoupon.getMy_rank_today()
										+ "</font> 位"));
					} else {
						this.activity.myStar.setText("未上榜");
					}
				} else {
					this.activity.myStarTitle.setText("我本周消费");
					ImageLoader.getInstance().displayImage(this.activity.myCoupon.getAppface(),
							this.activity.myUserImg, this.activity.avatarOptions);
					this.activity.myStarNumber.setText(this.activity.myCoupon
							.getCost_num_week() + "");
					if (activity.myCoupon.getCost_num_week() > 0) {
						this.activity.myStar
								.setText(Html
										.fromHtml("排 <font color='#ffdb36'>"
												+ this.activity.myCoupon
														.getMy_rank_week()
												+ "</font> 位"));
					} else {
						this.activity.myStar.setText("未上榜");
					}
				}
			}
		}
	}

	@Override
	public final void onError(Throwable error) {
		this.activity.dismissProgerssDialog();
		if(this.pullToRefresh){
			if(this.activity.selectedTab == 0){
				this.activity.todayRefreshView.finishRefreshing(this.activity.getString(R.string.fail_to_net));   
			} else {
				this.activity.weekRefreshView.finishRefreshing(this.activity.getString(R.string.fail_to_net));
			}
		} else {
			if(this.activity.selectedTab == 0){
				this.activity.todayRefreshView.finishRefreshing(this.activity.getString(R.string.pull_to_refresh_refreshing_failure));   
			} else {
				this.activity.weekRefreshView.finishRefreshing(this.activity.getString(R.string.pull_to_refresh_refreshing_failure));
			}
		}
	}

}
