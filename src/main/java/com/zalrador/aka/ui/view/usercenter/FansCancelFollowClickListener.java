/*
 * Click listener for a row's cancel-follow button; it keeps the adapter, the row's item and both
 * button views, and on a click it asks FansAdapter to send the cancel request.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse.FansSearchInfo;

/**
 * 取消对用户的关注
 *
 */
final class FansCancelFollowClickListener implements View.OnClickListener {
	/**
	 * 适配器
	 */
	final FansAdapter fansAdapter;
	
	/**
	 * 粉丝信息
	 */
	private final FansSearchInfo info;
	
	/**
	 * 组件
	 */
	private final ImageView followView, cancelView;

	/**
	 * 初始化
	 */
	FansCancelFollowClickListener(FansAdapter fansAdapter, FansSearchInfo info, ImageView followView, 
			ImageView cancelView
    ) {
		this.fansAdapter = fansAdapter;
		this.info = info;
		this.followView = followView;
		this.cancelView = cancelView;
	}

	/**
	 * 取消对用户的关注
	 */
	@Override
	public final void onClick(View v) {
		// Passing false makes changeFollow post to /fans/cancel_follow; the result is handled by
		// the callback that changeFollow creates.
		FansAdapter.changeFollow(this.fansAdapter, false, this.info, this.followView);
	}
}
