/*
 * Runnable queued on cocosView by LoginResponseObserver after a successful login. It tells the
 * native side the connection is up, then enters the room with the logged-in user's id, the
 * activity's room id, face and nickname, and the focused user's stats.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * 进入房间
 */
final class EnterRoomTask2 implements Runnable {
	final LoginResponseObserver owner;

	EnterRoomTask2(LoginResponseObserver loginResponseObserver) {
		this.owner = loginResponseObserver;
	}

	@Override
	public final void run() {
		// focusedUser may be replaced by a later login response before this runs; when it is null,
		// neither native call is made, so nativeConnectOk is skipped too.
		if (owner.activity.focusedUser != null) {
			Cocos2dxRenderer.nativeConnectOk();//内部告诉直播房间网络已连接
			// Argument order has to match the native signature; numid goes through Integer.valueOf
			// and the other values are passed as the getters return them.
			Cocos2dxRenderer.nativeEnterRoom(0, Integer.valueOf(UserLoginInfo.getInstance().getUid()), owner.activity.roomId, owner.activity.appFace, owner.activity.nickname,
					owner.activity.focusedUser.getGold(), owner.activity.focusedUser.getGift_num(), owner.activity.focusedUser.getThumbs_num(), owner.activity.focusedUser.getCharm_num(), owner.activity.focusedUser.getMoney(),
					owner.activity.focusedUser.getGift_list(), owner.activity.focusedUser.getLevel(), Integer.valueOf(owner.activity.focusedUser.getNumid()), owner.activity.focusedUser.getSex(), owner.activity.focusedUser.getIntro(),
					owner.activity.focusedUser.getIs_follow(), owner.activity.focusedUser.getIs_online(), owner.activity.focusedUser.getMaster_in_room(), owner.activity.focusedUser.getVip_level(), owner.activity.focusedUser.getBarrage_free(),
					owner.activity.focusedUser.getBan_second(), owner.activity.focusedUser.getIs_admin(), owner.activity.focusedUser.getRocket_seconds());

		}
	}
}
