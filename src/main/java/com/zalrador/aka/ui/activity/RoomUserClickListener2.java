/*
 * Opens the profile dialog for a tapped entry in LiveActivity2's room-user list, after first
 * asking for that user's focus state.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.RoomUserAdapter;

final class RoomUserClickListener2 implements RoomUserAdapter.OnItemClickListener {
	final LiveActivity2 activity;

	RoomUserClickListener2(LiveActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		// position indexes roomUsers directly, so the adapter must show that list in the same
		// order.
		RoomUserInfo userInfo = activity.roomUsers.get(position);
		activity.getFocusState(Integer.parseInt(userInfo.getUid()));
		// The uid is parsed with parseInt in the call above, so a non-numeric uid fails before the
		// dialog opens.
		activity.showUserTipsDialog(userInfo.getUid(), userInfo.getNickname(), (short) userInfo
				.getSex(), userInfo.getLevel(), Integer.valueOf(userInfo.getNumid()), userInfo
				.getIntro(), userInfo.getAppface(), userInfo.getVip_level(), userInfo.getIs_admin());
	}
}
