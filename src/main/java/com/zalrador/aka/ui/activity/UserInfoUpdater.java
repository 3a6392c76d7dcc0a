/*
 * Applies a room-entry record to WantToLiveActivity on the UI thread, choosing one of three cases
 * by uid. The logged-in user refreshes their own cached entry. The anchor (uid equal to roomId)
 * becomes selfUserInfo and sets the charm counter. Anyone else is added to roomUsers or replaces
 * their earlier entry there.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;

import java.util.Collections;

final class UserInfoUpdater implements Runnable {
    final UserEnterObserver owner;

    private final RoomUserInfo info;

    UserInfoUpdater(UserEnterObserver owner, RoomUserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        RoomUserInfo existing;
        // For the logged-in user, only money, charm and level are copied; if that user is not yet
        // in roomUsers, nothing changes.
        if (info.getUid().equals(UserLoginInfo.getInstance().getUid())) {
            existing = owner.activity.findRoomUser(Integer.valueOf(info.getUid()).intValue());
            if (existing != null) {
                existing.setMoney(info.getMoney());
                existing.setCharm_num(info.getCharm_num());
                existing.setLevel(info.getLevel());
                Collections.sort(owner.activity.roomUsers, owner.activity.roomUserComparator);
                owner.activity.runOnUiThread(new AdapterRefresher(this));
            }
        } else if (Integer.valueOf(info.getUid()).intValue() == owner.activity.roomId) {
            owner.activity.selfUserInfo = info;
            if (owner.activity.selfUserInfo != null) {
                owner.activity.jqNumberText.setText(owner.activity.selfUserInfo.getCharm_num() + "");
            }
        } else {
            existing = owner.activity.findRoomUser(Integer.valueOf(info.getUid()).intValue());
            // A repeat entry replaces the old record without changing pendingCount, while a new
            // one adds 1. For example, 5 becomes 6, and a second entry by the same uid leaves it
            // at 6.
            if (existing != null) {
                owner.activity.roomUsers.remove(existing);
            } else {
                owner.activity.pendingCount += 1;
            }

            info.setEnter_room_batch(System.currentTimeMillis());
            owner.activity.showOnlineNum(owner.activity.pendingCount);
            owner.activity.roomUsers.add(info);

            // A failing sort is swallowed, and roomUsers keeps its current order for the adapter
            // refresh.
            try {
                Collections.sort(owner.activity.roomUsers, owner.activity.roomUserComparator);
            } catch (Exception e) {
                // ignore
            }
            owner.activity.topUserAdapter.notifyDataSetChanged();
        }
    }
}
