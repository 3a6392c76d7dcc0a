/*
 * Opens the user tips dialog for the tapped room user, after first requesting the follow state for
 * that uid.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.ui.view.live.RoomUserAdapter;

final class RoomUserClickListener implements RoomUserAdapter.OnItemClickListener {
    final LiveActivity activity;

    RoomUserClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        RoomUserInfo userInfo = activity.roomUsers.get(position);
        // The uid string is parsed as an int, so a non-numeric uid throws NumberFormatException
        // before the dialog opens.
        activity.getFocusState(Integer.parseInt(userInfo.getUid()));
        // numid is parsed the same way, and sex is narrowed to short.
        activity.showUserTipsDialog(userInfo.getUid(), userInfo.getNickname(), (short) userInfo.getSex(), userInfo.getLevel(),
                Integer.valueOf(userInfo.getNumid()), userInfo.getIntro(), userInfo.getAppface(), userInfo.getVip_level(),
                userInfo.getIs_admin());
    }
}
