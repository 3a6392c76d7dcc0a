/*
 * Removes one user from roomUsers, lowers pendingCount by one, shows the new count and refreshes
 * the adapter. This balances the increment UserInfoUpdater makes for a new user.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;

final class UserRemover implements Runnable {
    final UserLeaveObserver owner;

    private final RoomUserInfo info;

    UserRemover(UserLeaveObserver owner, RoomUserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        owner.activity.roomUsers.remove(info);
        owner.activity.pendingCount -= 1;
        owner.activity.showOnlineNum(owner.activity.pendingCount);
        owner.activity.topUserAdapter.notifyDataSetChanged();
    }
}
