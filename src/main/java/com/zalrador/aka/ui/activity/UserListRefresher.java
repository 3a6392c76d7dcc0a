/*
 * Merges a batch of users into roomUsers, shows pendingCount as the online number, re-sorts with
 * roomUserComparator and refreshes the top-user adapter.
 */
package com.zalrador.aka.ui.activity;

import java.util.Collections;
import java.util.List;

final class UserListRefresher implements Runnable {
    final RoomInfoUpdateTask owner;

    private final List users;

    UserListRefresher(RoomInfoUpdateTask owner, List users) {
        this.owner = owner;
        this.users = users;
    }

    @Override
    public final void run() {
        // The count is shown as it stands; this batch does not change pendingCount.
        owner.owner.activity.showOnlineNum(owner.owner.activity.pendingCount);
        owner.owner.activity.roomUsers.addAll(users);
        Collections.sort(owner.owner.activity.roomUsers, owner.owner.activity.roomUserComparator);
        owner.owner.activity.topUserAdapter.notifyDataSetChanged();
    }
}
