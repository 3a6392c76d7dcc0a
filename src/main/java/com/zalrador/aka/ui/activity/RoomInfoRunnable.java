/*
 * Applies a full room snapshot on the GL thread. It counts the listed users, sets the host apart,
 * posts the remaining list to the UI thread for the audience list, and sends each remaining user
 * to the native scene.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.tcp.receive.RoomInfoResponse;

import java.util.List;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class RoomInfoRunnable implements Runnable {
	final RoomInfoObserver observer;
	private final RoomInfoResponse response;

	RoomInfoRunnable(RoomInfoObserver roomInfoObserver, RoomInfoResponse roomInfoResponse) {
		this.observer = roomInfoObserver;
		this.response = roomInfoResponse;
	}

	public final void run() {
		RoomInfo roomInfo = response.getRoomInfo();
		// A snapshot without room info changes nothing, not even the count.
		if (roomInfo == null) {
			return;
		}
		List<RoomUserInfo> user_list = roomInfo.getUser_list();
		if (user_list != null) {
			// The count is raised by the whole list first, then lowered once if the host is found.
			// For example, onlineNum 0 and 5 users including the host gives 5, then 4.
			observer.activity.onlineNum = observer.activity.onlineNum + user_list.size();
			// Host separation runs only when userInfoDialog is non-null; otherwise the host stays
			// both in the list and in the count.
			if (observer.activity.userInfoDialog != null) {
				// the host is taken out of the audience list and counted apart
				for (RoomUserInfo rui : user_list) {
					if (Integer.valueOf(rui.getUid()).intValue() == observer.activity.roomId) {
						observer.activity.onlineNum = observer.activity.onlineNum - 1;
						observer.activity.masterUser = rui;
						observer.activity.runOnUiThread(new ImageUpdateRunnable(observer.activity, rui.getVip_level()));
						// The removal inside the for-each is followed at once by break, so the
						// loop never advances over the changed list.
						user_list.remove(rui);
						break;
					}
				}
			}
			// The same list object is handed to the UI thread and is also read by the loop below.
			observer.activity.runOnUiThread(new UserListRefreshRunnable(this, user_list));
			for (RoomUserInfo ui : user_list) {
				List<GiftInfo> gift_list = new Vector();
				gift_list.addAll(ui.getGift_list());
				// Each user's gift list is copied into a new Vector before the native call, as in
				// EnterRoomNativeRunnable.
				Cocos2dxRenderer.nativeAllRoomInfo(0, observer.activity.roomId, Integer
						.valueOf(ui.getUid()), ui.getAppface(), 1, ui.getIs_robot(), ui
						.getNickname(), ui.getGold(), ui.getGift_num(), ui.getThumbs_num(), ui
						.getCharm_num(), ui.getMoney(), gift_list, ui.getLevel(), Integer.valueOf(ui
						.getNumid()), ui.getSex(), ui.getIntro(), ui.getVip_level(), ui
						.getBarrage_free(), ui.getBan_second(), ui.getIs_admin());
			}
		}
	}
}
