/*
 * Drives the pull-to-refresh animation through message codes that share frameIndex, frameIds and
 * arrowImage with PullToRefreshView.
 */
package com.zalrador.aka.base.ui.view;

import android.os.Handler;
import android.os.Message;

final class RefreshFrameHandler extends Handler {
	final PullToRefreshView view;

	RefreshFrameHandler(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			view.arrowImage.setImageResource(view.frameIds[view.frameIndex]);
			// Starts the self-repeating frame loop, then queues the listener's onRefresh behind
			// it.
			sendEmptyMessage(2);
			sendEmptyMessage(3);
			break;

		case 1:
			view.arrowImage.setImageResource(view.frameIds[view.frameIndex]);
			break;
		case 2:
			// advance the refresh animation frame, wrapping after the eighth frame
			view.frameIndex = view.frameIndex + 1;
			if (view.frameIndex > 7) {
				view.frameIndex = 0; 
			}
			view.arrowImage.setImageResource(view.frameIds[view.frameIndex]);
			// Reposts itself every 150 ms, so the cycle goes on until pending 2 messages are
			// removed; frameIds needs at least eight entries.
			sendEmptyMessageDelayed(2, 150L);
			break;
		case 3:
			if (view.headerListener != null) {
				view.headerListener.onRefresh();
			}
			break;
		default:
			break;
		}
	}
}
