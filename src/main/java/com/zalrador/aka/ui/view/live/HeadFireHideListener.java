/*
 * Hides headBombFireView once its animation reports that it has ended, with nothing else to do.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;

/**
 * 头部火焰隐藏监听
 */
final class HeadFireHideListener implements HeadFireImage.AnimationEndListener {
	final LiveMasterLayout layout;

	HeadFireHideListener(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onAnimationEnd() {
		layout.headBombFireView.setVisibility(View.GONE);
	}
}
