/*
 * Pushes one arriving user's full profile to the native room scene; UserInRoomObserver queues it
 * on the GL thread alongside the UI-side UserEnterRoomRunnable.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;

import java.util.List;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class EnterRoomNativeRunnable implements Runnable {
	final UserInRoomObserver observer;
	private final RoomUserInfo info;

	EnterRoomNativeRunnable(UserInRoomObserver userInRoomObserver, RoomUserInfo roomUserInfo) {
		this.observer = userInRoomObserver;
		this.info = roomUserInfo;
	}

	public final void run() {
		// The gift list is copied into a fresh Vector, so the native call gets its own list rather
		// than the one held by the RoomUserInfo.
		List<GiftInfo> gift_list = new Vector();
		gift_list.addAll(info.getGift_list());
		// uid and numid are strings parsed with Integer.valueOf, so a non-numeric value throws
		// NumberFormatException here.
		Cocos2dxRenderer.nativeSbEnterRoom(0, observer.activity.roomId, Integer.valueOf(info
				.getUid()), info.getAppface(), info.getIs_robot(), info.getNickname(), info
				.getGold(), info.getGift_num(), info.getThumbs_num(), info.getCharm_num(), info
				.getMoney(), gift_list, info.getLevel(), Integer.valueOf(info.getNumid()), info
				.getSex(), info.getIntro(), info.getVip_level(), info.getBarrage_free(), info
				.getBan_second(), info.getIs_admin());
	}
}
