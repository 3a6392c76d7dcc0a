/*
 * Observer for login responses in the live room. With ret 0 and a non-null master, it resets
 * pendingSlot, collapses the gift layout, fills in user info and picks the live-end dialog,
 * offline video or online mode from the master's flags. It then queues EnterRoomTask2 on cocosView
 * and runs UpdateCharmTask on the UI thread; exceptions are logged.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.common.SocketPackageCmd;
import com.zalrador.aka.bean.tcp.receive.LoginReceiveResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * 处理登入的响应
 */
final class LoginResponseObserver implements Observer {
	final LiveActivity2 activity;

	LoginResponseObserver(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void notifyChanged(Object data) {
		try {
			if (data instanceof LoginReceiveResponse) {
				LoginReceiveResponse loginResponse = (LoginReceiveResponse) data;
				// focusedUser is overwritten by every login response, even a failed one, before
				// ret is checked.
				activity.focusedUser = loginResponse.getMaster();//设置直播用户信息

				//登入成功
				if (loginResponse.getRet() == 0) {
					activity.focusedUser = loginResponse.getMaster();

					if (activity.focusedUser != null) {
						activity.pendingSlot = 0;
						activity.collapseGiftLayout();//折叠礼物列表
						activity.initUserInfo();//初始化用户信息
						// The checks run in order: is_online 0 shows the end dialog; otherwise
						// master_in_room 0 plays offline video and marks the layout offline; any
						// other value marks it online.
						if (activity.focusedUser.getIs_online() == 0) {//主播不在线时
							LiveActivity2.showLiveEndDialog(activity);
						} else if (activity.focusedUser.getMaster_in_room() == 0) {//当前主播是否在房间直播
							activity.startOfflinePlayer();//播放离线视频
							activity.masterLayout.setOffline(true);
						} else {
							activity.masterLayout.setOffline(false);
						}
						//让视图自己去排队进入房间
						activity.cocosView.queueEvent(new EnterRoomTask2(this));
						// Both tasks are scheduled even when the live-end dialog was shown.
						activity.runOnUiThread(new UpdateCharmTask(this));
					}
				} else if (loginResponse.getRet() == -1) {
					loginResponse.getError_id();
					SocketPackageCmd.ErrorId.ERROR_ID_SAME_IDX_LOGIN_ERROR.getValue();
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}
}
