/*
 * Makes the view VISIBLE when the animation starts, so it is seen from the first frame. End and
 * repeat do nothing, so the view stays visible; this is the counterpart of
 * HideOnEndAnimationListener.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnStartAnimationListener implements Animation.AnimationListener 
{

	final LiveMasterLayout layout;
	private final View view;
	
	ShowOnStartAnimationListener(LiveMasterLayout live, View view)
	{
		layout = live;
		this.view = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		this.view.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		
	}
	
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	
}
