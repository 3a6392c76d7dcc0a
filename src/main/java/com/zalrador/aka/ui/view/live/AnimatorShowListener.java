/*
 * Sets interceptDisabled for as long as the animation runs, and shows numidLayout and flower2Icon
 * only once it finishes; this is the reverse of AnimatorHideListener.
 */
package com.zalrador.aka.ui.view.live;

import android.animation.Animator;
import android.view.View;

final class AnimatorShowListener implements Animator.AnimatorListener 
{

	final LiveMasterLayout layout;

	
	AnimatorShowListener(LiveMasterLayout live)
	{
		layout = live;
	}
	
	@Override
	public void onAnimationStart(Animator animation)
	{
		layout.interceptDisabled = true;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// This also runs after a cancel, because Animator calls onAnimationEnd then as well, so
		// the views end up visible.
		layout.numidLayout.setVisibility(View.VISIBLE);
		layout.flower2Icon.setVisibility(View.VISIBLE);
		layout.interceptDisabled = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
		
	}
	
}
