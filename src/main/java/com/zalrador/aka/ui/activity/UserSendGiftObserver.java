/*
 * Handles a gift event: it updates the sender's stored totals on the calling thread, then queues
 * the native gift call on the GL thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserSendGiftResponse;

final class UserSendGiftObserver implements Observer {
	final LiveActivity activity;

	UserSendGiftObserver(LiveActivity activity) {
		this.activity = activity;
	}

	public final void notifyChanged(Object data) {
		if (data instanceof UserSendGiftResponse) {
			UserSendGiftResponse response = (UserSendGiftResponse) data;
			if (response != null) {
				RoomUserInfo rui = activity.findRoomUser(response.getUid());
				// A sender who is not in roomUsers skips the update but still reaches the native
				// call.
				if (rui != null) {
					rui.setGift_total_num(response.getGift_total_num());
					// Only the first gift entry with the matching id is updated; if none matches,
					// only the user-level total changes.
					for (GiftInfo gi : rui.getGift_list()) {
						if (gi.getGift_id() == response.getGift_id()) {
							gi.setGift_total_num(response.getGift_total_num());
							break;
						}
					}
				}
				activity.glSurfaceView.queueEvent(new SendGiftNativeRunnable(this, response));
			}
		}
	}
}
