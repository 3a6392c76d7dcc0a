/*
 * When the head fire animation ends, hides headFireView and hands on to the layout through
 * showHeadFire(2).
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;

/**
 * 头部火焰动画结束监听
 */
final class HeadFireCompleteListener implements HeadFireImage.AnimationEndListener {
	final LiveMasterLayout layout;

	HeadFireCompleteListener(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onAnimationEnd() {
		layout.headFireView.setVisibility(View.GONE);
		layout.showHeadFire(2);
	}
}
