/*
 * Accepts thumbs-up results from the observer channel and queues a ThumbsupResponseRunnable on the
 * GL thread; other data types are ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendThumbsupResponse;

final class ThumbsupResponseObserver implements Observer {
	final LiveActivity activity;

	ThumbsupResponseObserver(LiveActivity activity) {
		this.activity = activity;
	}

	public final void notifyChanged(Object data) {
		if (data instanceof SendThumbsupResponse) {
			SendThumbsupResponse response = (SendThumbsupResponse) data;
			if (response != null) {
				activity.glSurfaceView.queueEvent(new ThumbsupResponseRunnable(this, response));
			}
		}
	}
}
