/*
 * Start and repeat do nothing, so the view stays shown while the animation plays. At the end the
 * view becomes INVISIBLE, which keeps its space in the layout, and the layout's isBusy flag is
 * cleared if the view is live_conversation_bottom.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.view.animation.Animation;

import com.zalrador.aka.R;

final class HideOnEndAnimationListener implements Animation.AnimationListener {

	final LiveMasterLayout layout;

	private final View view;
	
	HideOnEndAnimationListener(LiveMasterLayout live, View view)
	{
		layout = live;
		this.view = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if(this.view.getId() == R.id.live_conversation_bottom)
		{
			layout.isBusy = false;
		}
		this.view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	
}
