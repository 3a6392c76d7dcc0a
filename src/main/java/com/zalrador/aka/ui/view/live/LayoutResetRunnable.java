/*
 * When emotionVisible is set, shows emotionLayout, raises the GL surface's bottom margin and hides
 * the gift banner items; otherwise it does nothing.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.RelativeLayout;

import com.zalrador.aka.utils.ScreenUtils;

final class LayoutResetRunnable implements Runnable {

	final LiveMasterLayout layout;

	LayoutResetRunnable(LiveMasterLayout live)
	{
		layout = live;
	}
	
	@Override
	public void run()
	{
		if(layout.emotionVisible)
		{
			layout.emotionLayout.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.glSurfaceView.getLayoutParams();
			// 235 dp is converted to pixels; for example, density 2 gives 470.
			params.bottomMargin = (int) (235 * ScreenUtils.density);
			
			// Starting at index 1 leaves the first banner item untouched.
			for(int i = 1; i < layout.giftBannerItems.length; i++)
			{
				layout.giftBannerItems[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	
}
