/*
 * Advances a GiftImageView frame animation by one step on each run. It shows the drawable at the
 * current index, wraps the index to zero after the last id, and reposts itself 150 ms later.
 */
package com.zalrador.aka.ui.view.live.gift;

final class GiftFrameRunnable implements Runnable {
	final GiftImageView.FrameAnimationState state;

	GiftFrameRunnable(GiftImageView.FrameAnimationState state) {
		this.state = state;
	}
	
	
	@Override
	public final void run() {
		if (state.imageView.resIds != null) {
			state.imageView.setImageDrawable(state.imageView.context.getResources().getDrawable(state.imageView.resIds[state.frameIndex]));
			state.frameIndex++;
			if (state.frameIndex >= state.imageView.resIds.length) {
				state.frameIndex = 0;
			}
		}
		// Reposts even when resIds is null, so the loop keeps ticking and picks up ids once they
		// are set.
		state.imageView.postDelayed(state.frameRunnable, 150);
	}
}
