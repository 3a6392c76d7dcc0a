/*
 * Updates the host's VIP badge; RoomInfoRunnable posts it to the UI thread because it changes a
 * view.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class ImageUpdateRunnable implements Runnable {
	final LiveActivity activity;
	private final int vipLevel;

	ImageUpdateRunnable(LiveActivity activity, int vipLevel) {
		this.activity = activity;
		this.vipLevel = vipLevel;
	}

	public final void run() {
		// Level 0 means no badge: INVISIBLE hides the icon but keeps its layout space, and the
		// drawable is left unchanged.
		if (vipLevel == 0) {
			activity.vipIcon.setVisibility(View.INVISIBLE);
			return;
		}
		activity.vipIcon.setVisibility(View.VISIBLE);
		activity.vipIcon.setImageDrawable(MiscUtils.getVipDrawable(activity, vipLevel));
	}
}
