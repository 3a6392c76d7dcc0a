/*
 * Handles a room-info reply. Each listed user is pushed to the native layer with
 * nativeAllRoomInfo, and the list size is added to pendingCount. The list is then passed to a
 * UserListRefresher on the UI thread. When currentUserInfo is set, the entry whose uid equals
 * roomId is first taken out, kept as selfRoomUser and used for applyVipLevel.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.tcp.receive.RoomInfoResponse;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class RoomInfoUpdateTask implements Runnable {

  private final RoomInfoResponse response;

  final AnchorRoomInfoObserver owner;

  RoomInfoUpdateTask(AnchorRoomInfoObserver owner, RoomInfoResponse roomInfoResponse) {
    this.owner = owner;
    response = roomInfoResponse;
  }

  @Override
  public void run() {
    RoomInfo info = response.getRoomInfo();
    if (info != null) {
      List<RoomUserInfo> users = info.getUser_list();
      if (users != null) {
        for (RoomUserInfo user : users) {

          Cocos2dxRenderer.nativeAllRoomInfo(0, owner.activity.roomId, Integer.valueOf(user.getUid()),
              user.getAppface(), 1,
              user.getIs_robot(), user.getNickname(), user.getGold(), user.getGift_num(),
              user.getThumbs_num(), user.getCharm_num(), user.getMoney(), user.getGift_list(),
              user.getLevel(), Integer.valueOf(user.getNumid()), user.getSex(), user.getIntro(),
              user.getVip_level(), user.getBarrage_free(), user.getBan_second(),
              user.getIs_admin());
        }

        // Every user is counted before the removal below. For example, 6 users including the
        // anchor raise pendingCount by 6 and then lower it by 1, a net gain of 5.
        owner.activity.pendingCount += users.size();
        if (owner.activity.currentUserInfo != null) {
          // Take the entry whose uid equals the room id out of the list handed to the UI
          for (RoomUserInfo user : users) {
            if (Integer.valueOf(user.getUid()) == owner.activity.roomId) {
              owner.activity.pendingCount -= 1;
              owner.activity.selfRoomUser = user;
              owner.activity.applyVipLevel(user.getVip_level());
              // The removal inside the loop is followed by break, so the iterator is not advanced
              // again.
              users.remove(user);
              break;
            }
          }
        }

        owner.activity.runOnUiThread(new UserListRefresher(this, users));
      }
    }
  }

}
