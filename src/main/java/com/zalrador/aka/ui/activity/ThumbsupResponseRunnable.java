/*
 * Applies a thumbs-up result. For a known user with more than one thumb, it adds the count and
 * re-sorts the room list, then forwards the event to the native scene in every case.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.tcp.receive.SendThumbsupResponse;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ThumbsupResponseRunnable implements Runnable {
	final ThumbsupResponseObserver observer;
	private final SendThumbsupResponse response;

	ThumbsupResponseRunnable(
			ThumbsupResponseObserver thumbsupResponseObserver,
			SendThumbsupResponse sendThumbsupResponse) {
		this.observer = thumbsupResponseObserver;
		this.response = sendThumbsupResponse;
	}

	public final void run() {
		RoomUserInfo rui = observer.activity.findRoomUser(response.getUid());
		if (rui != null) {
			int thumbs_num = response.getThumbs_num();
			// Only counts above 1 are added. For example, 3 on a user who has 10 gives 13, while 1
			// leaves the stored total unchanged.
			if (thumbs_num > 1) {
				rui.setThumbs_num((thumbs_num + rui.getThumbs_num()));
				try {
					// Sort failures are swallowed, so the UI refresh and the native call below
					// still run.
					Collections.sort(observer.activity.roomUsers, observer.activity.userComparator);
				} catch (Exception e) {
				}
				observer.activity.runOnUiThread(new ThumbsupRefreshRunnable(this));
			}
		}
		// This runs even for users who are not in roomUsers.
		Cocos2dxRenderer.nativeSendThumbsUp(0, observer.activity.roomId, response.getUid(),
				response.getThumbs_num());
	}
}
