/*
 * Runs on the handler's looper, reading and writing PullToRefreshView's pendingOffset and
 * pendingState. Example: the same offset on two checks counts as stopped; without an adapterView
 * the wait is skipped and the menu shows at once when pendingState is 1.
 */
package com.zalrador.aka.base.ui.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 checks every 100 ms whether the list has stopped (its offset unchanged since the last
 * check) and then shows the menu layout again.
 */
final class IdleHandler extends Handler {
	final PullToRefreshView view;

	IdleHandler(PullToRefreshView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		if (view.adapterView != null) {
			int offset = view.getListScrollOffset();
			if (offset != view.pendingOffset) {
				view.pendingOffset = offset;
				sendEmptyMessageDelayed(0, 100);
				return;
			}
		}
		if (view.pendingState == 1) {
			view.pendingState = 0;
			PullToRefreshView.showMenu(view);
		}
	}
}
