/*
 * Applies one user's room entry on the UI thread, with three cases keyed on the uid: the logged-in
 * user, the host whose uid equals roomId, and everyone else. Only the last case changes who is in
 * roomUsers and the online count.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;

import java.util.Collections;

final class UserInRoomTask implements Runnable {
    private final RoomUserInfo userInfo;

    final UserInRoomObserver2 observer;

    UserInRoomTask(UserInRoomObserver2 observer, RoomUserInfo userInfo) {
        this.observer = observer;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        if (this.userInfo.getUid().equals(UserLoginInfo.getInstance().getUid())) {
            // For the logged-in user, only money, charm and level are copied onto the existing
            // entry; if no entry is found, nothing changes.
            RoomUserInfo user = observer.activity.findUserById(Integer.valueOf(userInfo.getUid()));
            if (user != null) {
                user.setMoney(userInfo.getMoney());
                user.setCharm_num(userInfo.getCharm_num());
                user.setLevel(userInfo.getLevel());
                Collections.sort(observer.activity.roomUsers, observer.activity.userComparator);
                // runOnUiThread runs the action at once when it is called on the UI thread, as it
                // is here.
                observer.activity.runOnUiThread(new NotifyAdapterTask(this));
            }
        } else if (Integer.valueOf(userInfo.getUid()).intValue() == observer.activity.roomId) {
            observer.activity.hostUser = userInfo;
            if (observer.activity.hostUser != null) {
                observer.activity.jqNumberText.setText(String.valueOf(observer.activity.hostUser.getCharm_num()));
            }
        } else {
            // The incoming entry replaces any existing one with the same uid, so a user who
            // re-enters is not counted twice: a pendingSlot of 12 becomes 13 for a new user and
            // stays 12 for a returning one.
            userInfo.setEnter_room_batch(System.currentTimeMillis());
            LiveActivity2 activity = observer.activity;
            RoomUserInfo existing = activity.findUserById(Integer.valueOf(userInfo.getUid()));
            if (existing != null) {
                activity.roomUsers.remove(existing);
            } else {
                activity.pendingSlot = activity.pendingSlot + 1;
                observer.activity.setOnlineNum(observer.activity.pendingSlot);
            }
            observer.activity.roomUsers.add(userInfo);
            try {
                Collections.sort(observer.activity.roomUsers, observer.activity.userComparator);
            } catch (Exception e) {
            }
            observer.activity.topUserAdapter.notifyDataSetChanged();
        }
    }
}
