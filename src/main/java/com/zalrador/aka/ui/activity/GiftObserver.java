/*
 * Observer for gift events. A SendGiftResponse is queued to the Cocos view as an
 * AnchorSendGiftNativeTask. If the sender is found among the room users, a new user object built
 * from that user is passed to GiftUpdateTask on the UI thread. Data of any other type is ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

final class GiftObserver implements Observer {

  final WantToLiveActivity activity;

  GiftObserver(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void notifyChanged(Object data) {
    if (data instanceof SendGiftResponse) {
      SendGiftResponse response = (SendGiftResponse) data;
      if (response != null) {
        activity.cocosView.queueEvent(new AnchorSendGiftNativeTask(this, response));
        RoomUserInfo userInfo = activity.findRoomUser(response.getUid());
        if (userInfo != null) {
          // Only uid, appface, nickname and gift list are carried into the new object, which
          // GiftUpdateTask then fills in.
          final RoomUserInfo refreshUser = new RoomUserInfo();
          refreshUser.setUid(userInfo.getUid());
          refreshUser.setAppface(userInfo.getAppface());
          refreshUser.setNickname(userInfo.getNickname());
          refreshUser.setGift_list(userInfo.getGift_list());
          final GiftUpdateTask updateTask = new GiftUpdateTask(this, refreshUser, response);
          activity.runOnUiThread(updateTask);
        }
      }
    }
  }

}
