/*
 * Bridges an item view's animator to the item's listener. Animation start calls onItemStart, and
 * animation end reports the stored position with the item view through onItemEnd; repeat and
 * cancel do nothing.
 */
package com.zalrador.aka.ui.view.live.danmu;

import android.animation.Animator;

/**
 * ItemView动画事件监听
 */
final class DanmuItemAnimatorListener implements Animator.AnimatorListener {
	final DanmuItemView itemView;

	/**
	 * Slot index fixed at construction and passed back unchanged when the animation ends.
	 */
	private final int position;

	DanmuItemAnimatorListener(DanmuItemView itemView, int position) {
		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		itemView.listener.onItemStart();
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {

	}

	@Override
	public final void onAnimationEnd(Animator animation) {
	    itemView.listener.onItemEnd(this.position, itemView);
	}

	@Override
	public final void onAnimationCancel(Animator animation) {

	}
}
