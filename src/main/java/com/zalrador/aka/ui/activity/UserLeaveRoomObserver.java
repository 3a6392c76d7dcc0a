/*
 * Routes a user-left event. The native leave is always queued on the GL thread, the matching list
 * entry is removed on the UI thread, and a leaving host puts the activity into offline mode.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserLeaveRoomResponse;

final class UserLeaveRoomObserver implements Observer {
	final LiveActivity activity;

	UserLeaveRoomObserver(LiveActivity activity) {
		this.activity = activity;
	}

	public final void notifyChanged(Object data) {
		if (data instanceof UserLeaveRoomResponse) {
			UserLeaveRoomResponse response = (UserLeaveRoomResponse) data;
			if (response != null) {
				activity.glSurfaceView.queueEvent(new LeaveRoomNativeRunnable(this, response));
				// roomUsers is scanned on the calling thread, and only the first match is posted
				// for removal, so the count falls by at most one.
				for (RoomUserInfo rui : activity.roomUsers) {
					if (Integer.valueOf(rui.getUid()).intValue() == response.getUid()) {
						activity.runOnUiThread(new RemoveUserRunnable(this, rui));
						break;
					}
				}
				// This check does not depend on the list, because UserEnterRoomRunnable never adds
				// the host to roomUsers.
				if (response.getUid() == activity.roomId) {
					activity.liveMasterLayout.setOffline(true);
					activity.startOfflineService();
				}
			}
		}
	}
}
