/*
 * Applies one gift event on the UI thread. It sets money on the user object and updates counts for
 * the matching gift id. It then re-sorts roomUsers, shows the event's charm number in jqNumberText
 * and refreshes topUserAdapter.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

import java.util.Collections;

final class GiftUpdateTask implements Runnable {

  private final RoomUserInfo info;
  private final SendGiftResponse response;

  final GiftObserver owner;

  GiftUpdateTask(GiftObserver owner, RoomUserInfo userInfo, SendGiftResponse sendGiftResponse) {
    this.owner = owner;
    info = userInfo;
    response = sendGiftResponse;
  }

  @Override
  public void run() {

    info.setMoney(response.getMoney());
    // Only the first gift with a matching id is handled. With no match, the counts stay unchanged
    // and the user is not added to pendingUsers.
    for (GiftInfo gift : info.getGift_list()) {
      if (gift.getGift_id() == response.getGift_id()) {
        info.setGift_num(response.getGift_num());
        if (!info.getUid().equals(UserLoginInfo.getInstance().getUid())) {
          // Gifts are not added to the total when the sender is the logged-in user. For example, a
          // stored total of 5 plus 3 in this event gives 8, which is written to both the user
          // object and the list entry.
          int giftTotalNum = gift.getGift_total_num() + response.getGift_num();
          info.setGift_total_num(giftTotalNum);
          info.setGift_id(response.getGift_id());
          gift.setGift_total_num(giftTotalNum);
          info.setMultiple(response.getGift_multiple());
          owner.activity.pendingUsers.add(info);
        }
        break;
      }
    }

    try {
      Collections.sort(owner.activity.roomUsers, owner.activity.roomUserComparator);
    } catch (Exception e) {
    }

    owner.activity.jqNumberText.setText(new StringBuilder(response.getCharm_num() + "").toString());

    owner.activity.topUserAdapter.notifyDataSetChanged();
  }

}
