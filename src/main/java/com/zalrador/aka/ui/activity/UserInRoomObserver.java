/*
 * Routes a user-entered event to two threads: the native update goes to the GL thread and the list
 * update goes to the UI thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserInRoomResponse;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;

final class UserInRoomObserver implements Observer {
	final LiveActivity activity;

	UserInRoomObserver(LiveActivity activity) {
		this.activity = activity;
	}

	public final void notifyChanged(Object data) {
		if (data instanceof UserInRoomResponse) {
			RoomUserInfo userInfo = ((UserInRoomResponse) data).getUserInfo();
			if (userInfo != null) {
				activity.glSurfaceView.queueEvent(new EnterRoomNativeRunnable(this, userInfo));
				activity.runOnUiThread(new UserEnterRoomRunnable(this, userInfo));
				// If the entering user is the host and the player service is offline, the host
				// layout leaves offline mode and startPlayback is called.
				if (Integer.valueOf(userInfo.getUid()).intValue() == activity.roomId
						&& PlayerService.mState == PlayerService.State.OFFLINE) {
					activity.liveMasterLayout.setOffline(false);
					activity.startPlayback();
				}
			}
		}
	}
}
