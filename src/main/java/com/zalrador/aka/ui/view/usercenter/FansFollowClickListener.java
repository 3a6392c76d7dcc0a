/*
 * Click listener for a row's follow button; it keeps the adapter, the row's item and both button
 * views, and on a click it asks FansAdapter to send the follow request.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse.FansSearchInfo;

/**
 * 添加关注
 *
 */
final class FansFollowClickListener implements View.OnClickListener {
	/**
	 * 适配器
	 */
	final FansAdapter fansAdapter;
	
	/**
	 * 粉丝信息
	 */
	private final FansSearchInfo info;
	
	/**
	 * 图像
	 */
	private final ImageView  followView, cancelView;

	/**
	 * 初始化
	 */
	FansFollowClickListener(FansAdapter fansAdapter, FansSearchInfo info, 
			ImageView followView, ImageView cancelView
	) {
		this.fansAdapter = fansAdapter;
		this.info = info;
		this.followView = followView;
		this.cancelView = cancelView;
	}

	/**
	 * 调用服务器异步数据，添加关注
	 */
	@Override
	public final void onClick(View v) {
		// Passing true makes changeFollow post to /fans/follow; the result is handled by the
		// callback that changeFollow creates.
		FansAdapter.changeFollow(this.fansAdapter, true, this.info, this.followView);
	}
}
