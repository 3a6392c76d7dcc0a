/*
 * Sends one gift packet for the current room, then records the send locally for the logged-in
 * user. For gift ids other than 15, 18, 19 and 20, it finds the user in the room list and builds a
 * copy. It adds giftNum to the matching GiftInfo total, mirrors the new total and gift id onto the
 * room entry, and enqueues the copy on userQueue for RoomUserQueueHandler to show.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.SendGiftPacket;
import com.zalrador.aka.tcp.TcpClient;

import java.util.Iterator;

  final class SendGiftRunnable implements Runnable {
      final LiveActivity activity;
      private final int giftId;
      private final int giftNum;

      SendGiftRunnable(LiveActivity activity, int giftId, int giftNum) {
          this.activity = activity;
          this.giftId = giftId;
          this.giftNum = giftNum;
      }

      @Override
      public final void run() {
          TcpClient.getInstance();
          byte[] packet = SendGiftPacket.encodeTokenPacket(activity.roomId, this.giftId, this.giftNum);
          TcpClient.sendIfConnected(packet);

          // For these ids the local total is left alone here, because UpdateGiftListRunnable
          // counts them when the gift response arrives. For other ids it skips the logged-in user,
          // so each gift is counted once.
          if ((this.giftId == 15) || (this.giftId == 18) || (this.giftId == 19) || (this.giftId == 20))
              return;
          // parseInt throws on a non-numeric uid. If the user is not in the room list, nothing
          // local is updated.
          RoomUserInfo user = activity.findRoomUser(Integer.parseInt(UserLoginInfo.getInstance().getUid()));

          if (user != null) {
              RoomUserInfo copy = new RoomUserInfo();

              copy.setUid(user.getUid());
              copy.setAppface(user.getAppface());
              copy.setNickname(user.getNickname());
              copy.setGift_list(user.getGift_list());
              boolean found = false;
              // Only the first entry with this gift id is updated; the loop stops there.
              Iterator<GiftInfo> it = copy.getGift_list().iterator();
              while (it.hasNext() ) {
                  GiftInfo giftInfo = it.next();
                  if (giftInfo.getGift_id() == this.giftId)
                  {
                      copy.setGift_num(this.giftNum);
                      // Example: an existing total of 5 and a giftNum of 3 give 8, which is
                      // written to the copy, to the GiftInfo entry and to the room user.
                      copy.setGift_total_num(this.giftNum + giftInfo.getGift_total_num());
                      giftInfo.setGift_total_num(copy.getGift_total_num());
                      copy.setGift_id(this.giftId);
                      copy.setMultiple(0);
                      user.setGift_id(this.giftId);
                      user.setMultiple(0);
                      user.setGift_total_num(copy.getGift_total_num());
                      // The copy is queued rather than the room entry, and only the copy's
                      // gift_num holds this send's count.
                      activity.userQueue.add(copy);
                      found = true;
                      break;
                  }
              }

              // The list is written back to the room entry whether or not the id was found.
              user.setGift_list(copy.getGift_list());
              // A gift id missing from the list is only logged, and nothing is queued.
              if (!found)
                Log.e("sym", "sendGift--can not find gift gift id:" + this.giftId + ",uid:" + copy.getUid());
          }
      }
  }
