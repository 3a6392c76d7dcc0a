/*
 * Runs on the UI thread to apply a received gift to a room user. It works on the partial copy from
 * SendGiftObserver and on the original room entry: it sets money and finds the matching GiftInfo.
 * For other senders, or for ids 15, 18, 19 and 20, it adds the gift count to the totals on the
 * copy, the GiftInfo and the original, then enqueues the copy for the banner. Finally it re-sorts
 * roomUsers, shows the charm count and refreshes the top-user adapter.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

import java.util.Collections;
import java.util.Iterator;

  final class UpdateGiftListRunnable implements Runnable {
      final SendGiftObserver sendGiftObserver;
      private final SendGiftResponse giftResponse;
      private final RoomUserInfo originalUser;
      private final RoomUserInfo roomUser;

      UpdateGiftListRunnable(SendGiftObserver sendGiftObserver, RoomUserInfo roomUserInfo, SendGiftResponse sendGiftResponse,RoomUserInfo originalUser) {
          this.sendGiftObserver = sendGiftObserver;
          this.roomUser = roomUserInfo;
          this.giftResponse = sendGiftResponse;
          this.originalUser = originalUser;
      }

      @Override
      public final void run() {
          boolean bl = false;
          // Money is set on the copy only, not on the original room entry.
          this.roomUser.setMoney(this.giftResponse.getMoney());

          Iterator<GiftInfo> it = this.roomUser.getGift_list().iterator();
          while (it.hasNext()){
              GiftInfo giftInfo = it.next();

              if (giftInfo.getGift_id() == this.giftResponse.getGift_id()) {
                  this.roomUser.setGift_num(this.giftResponse.getGift_num());

                  // The logged-in user's other gift ids were already counted by SendGiftRunnable
                  // when sent, so they skip the update here and are not added twice.
                  if ((this.giftResponse.getGift_id() == 15) || (this.giftResponse.getGift_id() == 18) || (this.giftResponse.getGift_id() == 19) || (this.giftResponse.getGift_id() == 20) || (!roomUser.getUid().equals(UserLoginInfo.getInstance().getUid())))
                  {
                      // Example: an existing total of 10 and a gift_num of 2 give 12.
                      roomUser.setGift_total_num(giftResponse.getGift_num() + giftInfo.getGift_total_num());
                      roomUser.setGift_id(giftResponse.getGift_id());
                      giftInfo.setGift_total_num(roomUser.getGift_total_num());
                      // The copy keeps the response's multiple for the banner, while the
                      // original's multiple is reset to 0.
                      roomUser.setMultiple(giftResponse.getGift_multiple());
                      originalUser.setGift_id(giftResponse.getGift_id());
                      originalUser.setMultiple(0);
                      originalUser.setGift_total_num(roomUser.getGift_total_num());
                      sendGiftObserver.activity.userQueue.add(roomUser);

                  }
                  // A matched id counts as found even when the update was skipped, so no error is
                  // logged for own gifts.
                  bl = true;
                  break;
              }
          }

          // The list is written back to the original whether or not a match was found.
          originalUser.setGift_list(roomUser.getGift_list());
          if (!bl) {
            Log.e("sym", "sendGiftObserver--can not find gift id:" + giftResponse.getGift_id() + ",uid:" + roomUser.getUid());
          }
          // Sort errors are swallowed, so the charm text and the adapter still update.
          try {
              Collections.sort(sendGiftObserver.activity.roomUsers, sendGiftObserver.activity.userComparator);
          } catch (Exception e) {
          }

          // The charm count shown comes straight from the response, not from a local sum.
          sendGiftObserver.activity.jqNumberText.setText(String.valueOf(giftResponse.getCharm_num()));
          sendGiftObserver.activity.topUserAdapter.notifyDataSetChanged();
      }
  }
