package com.zalrador.aka.ui.view.live;

import android.animation.Animator;
import android.view.View;

/**
 * interceptDisabled stays set for the whole animator run. numidLayout and flower2Icon appear only
 * once it ends.
 */
final class AnimatorShowListener implements Animator.AnimatorListener 
{

	final LiveMasterLayout layout;

	
	AnimatorShowListener(LiveMasterLayout live)
	{
		layout = live;
	}
	
	@Override
	public void onAnimationStart(Animator arg0)
	{
		layout.interceptDisabled = true;
	}

	@Override
	public void onAnimationCancel(Animator arg0)
	{
		
	}

	@Override
	public void onAnimationEnd(Animator arg0)
	{
		layout.numidLayout.setVisibility(View.VISIBLE);
		layout.flower2Icon.setVisibility(View.VISIBLE);
		layout.interceptDisabled = false;
	}

	@Override
	public void onAnimationRepeat(Animator arg0)
	{
		
	}
	
}
