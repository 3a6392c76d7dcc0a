/*
 * On tap, hides the guide overlay and records "live_guide" as true in the layout's liveConfig.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
	
	final LiveMainFrameLayout layout;
	
	GuideClickListener(LiveMainFrameLayout live)
	{
		layout = live;
	}
	
	@Override
	public void onClick(View v) {
		layout.guideLayout.setVisibility(View.GONE);
		layout.liveConfig.put("live_guide", true);
	}
	
}
