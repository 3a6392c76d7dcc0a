/*
 * Applies a thumbs-up event. For a known room user with a count above 1, it adds the count to
 * their total, re-sorts roomUsers and refreshes the adapter on the UI thread. The event is then
 * passed to nativeSendThumbsUp whether or not a user was found.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.tcp.receive.SendThumbsupResponse;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ThumbsUpUpdateTask implements Runnable {

  private final SendThumbsupResponse response;

  final AnchorThumbsupResponseObserver owner;

  ThumbsUpUpdateTask(AnchorThumbsupResponseObserver owner, SendThumbsupResponse sendThumbsupResponse) {
    this.owner = owner;
    response = sendThumbsupResponse;
  }

  @Override
  public void run() {
    RoomUserInfo userInfo = owner.activity.findRoomUser(response.getUid());
    if (userInfo != null) {
      int num = response.getThumbs_num();
      // A count of 1 or less leaves the stored total and the order unchanged. A count of 3 on a
      // total of 10 gives 13.
      if (num > 1) {
        userInfo.setThumbs_num(num + userInfo.getThumbs_num());
        try {
          Collections.sort(owner.activity.roomUsers, owner.activity.roomUserComparator);
        } catch (Exception e) {
        }
        owner.activity.runOnUiThread(new AnchorNotifyAdapterTask(this));
      }
    }

    Cocos2dxRenderer.nativeSendThumbsUp(0, owner.activity.roomId, response.getUid(), response.getThumbs_num());

  }

}
