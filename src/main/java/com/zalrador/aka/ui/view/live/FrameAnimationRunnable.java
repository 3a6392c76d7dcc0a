/*
 * Cycles the offline background through offlineFrames: each run shows the current frame, moves the
 * index forward and reposts animator.frameRunnable 150 ms later.
 */
package com.zalrador.aka.ui.view.live;

/**
 * 帧动画播放任务
 */
final class FrameAnimationRunnable implements Runnable {
	final LiveMasterLayout.OfflineAnimator animator;

	FrameAnimationRunnable(LiveMasterLayout.OfflineAnimator animator) {
		this.animator = animator;
	}

	@Override
	public final void run() {
		animator.outer.offlineBg.setImageDrawable(animator.outer.context
				.getResources().getDrawable(
						animator.offlineFrames[animator.frameIndex]));
		animator.frameIndex++;
		// Wraps after index 11, so twelve frames loop (0 to 11, then 0), taking about 1.8 s per
		// loop.
		if (animator.frameIndex > 11)
			animator.frameIndex = 0;
		animator.outer.offlineBg.postDelayed(animator.frameRunnable, 150L);
	}
}
