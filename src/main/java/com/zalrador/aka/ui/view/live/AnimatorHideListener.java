/*
 * Hides numidLayout and flower2Icon as soon as the animation starts, and keeps the layout's
 * interceptDisabled flag set only while the animation runs.
 */
package com.zalrador.aka.ui.view.live;

import android.animation.Animator;
import android.view.View;

final class AnimatorHideListener implements Animator.AnimatorListener 
{

	final LiveMasterLayout layout;
	
	AnimatorHideListener(LiveMasterLayout live)
	{
		layout = live;
	}
	
	@Override
	public void onAnimationStart(Animator animation)
	{
		layout.numidLayout.setVisibility(View.GONE);
		layout.flower2Icon.setVisibility(View.GONE);
		layout.interceptDisabled = true;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		
		// Animator also calls onAnimationEnd after a cancel, so the flag is cleared either way.
		layout.interceptDisabled = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
		
	}
	
}
