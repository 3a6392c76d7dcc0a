/*
 * Runs on the UI thread after a room snapshot. It shows the accumulated pendingSlot as the online
 * number, appends the snapshot's users to roomUsers, then sorts so the new users land in
 * comparator order before the adapter refreshes.
 */
package com.zalrador.aka.ui.activity;

import java.util.Collections;
import java.util.List;

final class RoomUserListTask implements Runnable {
    private final List users;
    final RoomInfoTask parent;

    RoomUserListTask(RoomInfoTask parent, List users) {
        this.parent = parent;
        this.users = users;
    }

    @Override
    public final void run() {
        parent.observer.activity.setOnlineNum(parent.observer.activity.pendingSlot);
        parent.observer.activity.roomUsers.addAll(this.users);
        Collections.sort(parent.observer.activity.roomUsers, parent.observer.activity.userComparator);
        parent.observer.activity.topUserAdapter.notifyDataSetChanged();
    }
}
