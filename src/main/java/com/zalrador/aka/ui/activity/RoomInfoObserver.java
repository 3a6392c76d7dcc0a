/*
 * Accepts room snapshots from the observer channel and queues a RoomInfoRunnable on the GL thread;
 * other data types are ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.RoomInfoResponse;

final class RoomInfoObserver implements Observer {
	final LiveActivity activity;

	RoomInfoObserver(LiveActivity activity) {
		this.activity = activity;
	}

	public final void notifyChanged(Object data) {
		if (data instanceof RoomInfoResponse) {
			RoomInfoResponse response = (RoomInfoResponse) data;
			if (response != null) {
				activity.glSurfaceView.queueEvent(new RoomInfoRunnable(this, response));
			}
		}
	}
}
