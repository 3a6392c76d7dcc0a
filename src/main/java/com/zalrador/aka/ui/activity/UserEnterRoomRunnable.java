/*
 * UI-thread side of a user entering. It updates the local user's own entry, records the host, or
 * inserts an audience member, keeping roomUsers sorted and the online count in step.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;

import java.util.Collections;

final class UserEnterRoomRunnable implements Runnable {
	final UserInRoomObserver observer;
	private final RoomUserInfo info;

	UserEnterRoomRunnable(UserInRoomObserver userInRoomObserver, RoomUserInfo roomUserInfo) {
		this.observer = userInRoomObserver;
		this.info = roomUserInfo;
	}

	public final void run() {
		// When the logged-in user enters, only money, charm and level are refreshed on an existing
		// entry, and the count does not change.
		if (info.getUid().equals(UserLoginInfo.getInstance().getUid())) {
			RoomUserInfo rui = observer.activity.findRoomUser(Integer
					.valueOf(info.getUid()));
			if (rui != null) {
				rui.setMoney(info.getMoney());
				rui.setCharm_num(info.getCharm_num());
				rui.setLevel(info.getLevel());
				Collections.sort(observer.activity.roomUsers, observer.activity.userComparator);
				observer.activity.topUserAdapter.notifyDataSetChanged();
			}
		} else if (Integer.valueOf(info.getUid()).intValue() == observer.activity.roomId) {
			observer.activity.masterUser = info;
			if (observer.activity.masterUser != null) {
				observer.activity.jqNumberText.setText(new StringBuilder(String
						.valueOf(observer.activity.masterUser.getCharm_num())).toString());
			}
		} else {
			RoomUserInfo rui1 = observer.activity.findRoomUser(Integer
					.valueOf(info.getUid()));
			// A user already listed is replaced, not counted again. For example, onlineNum 5 stays
			// 5 when a listed user enters again but becomes 6 for a new user.
			if (rui1 != null) {
				observer.activity.roomUsers.remove(rui1);
			} else {
				observer.activity.onlineNum = observer.activity.onlineNum + 1;
			}
			// The entry time is stamped on the record before it is added and sorted.
			info.setEnter_room_batch(System.currentTimeMillis());
			observer.activity.updateOnlineCount(observer.activity.onlineNum);
			observer.activity.roomUsers.add(info);
			try {
				// Sort exceptions are swallowed, so the adapter still refreshes.
				Collections.sort(observer.activity.roomUsers, observer.activity.userComparator);
			} catch (Exception e) {
			}
			observer.activity.topUserAdapter.notifyDataSetChanged();
		}
	}
}
