package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.SendGiftPacket;
import com.zalrador.aka.tcp.TcpClient;

import java.util.Iterator;

  /**
   * Sends a gift, then updates the sender's own totals locally without waiting for the server.
   */
  final class SendGiftRunnable implements Runnable {
      final LiveActivity activity;
      private final int giftId;
      private final int giftNum;

      SendGiftRunnable(LiveActivity paramLiveActivity, int paramInt1, int paramInt2) {
          this.activity = paramLiveActivity;
          this.giftId = paramInt1;
          this.giftNum = paramInt2;
      }

      @Override
      public final void run() {
          TcpClient.getInstance();
          // The packet goes out first; the local update below does not depend on delivery.
          byte[] arrayOfByte = SendGiftPacket.encodeTokenPacket(activity.roomId, this.giftId, this.giftNum);
          TcpClient.sendIfConnected(arrayOfByte);

          // These four ids are updated only from the server echo in UpdateGiftListRunnable, so
          // they are skipped here to avoid counting them twice.
          if ((this.giftId == 15) || (this.giftId == 18) || (this.giftId == 19) || (this.giftId == 20))
              return;
          UserLoginInfo localUserLoginInfo = UserLoginInfo.getInstance();
          // The uid must parse as an int. When the user is not in the room list, nothing is
          // updated.
          RoomUserInfo localRoomUserInfo1 = activity.findRoomUser(Integer.parseInt(localUserLoginInfo.getUid()));

          if (localRoomUserInfo1 != null) {
              // A fresh copy is what gets queued, so the list entry keeps its own gift id and
              // multiplier fields.
              RoomUserInfo localRoomUserInfo2 = new RoomUserInfo();

              localRoomUserInfo2.setUid(localRoomUserInfo1.getUid());
              localRoomUserInfo2.setAppface(localRoomUserInfo1.getAppface());
              localRoomUserInfo2.setNickname(localRoomUserInfo1.getNickname());
              localRoomUserInfo2.setGift_list(localRoomUserInfo1.getGift_list());
              boolean bl = false;
              Iterator<GiftInfo> it = localRoomUserInfo2.getGift_list().iterator();
              while (it.hasNext() ) {
                  GiftInfo localGiftInfo2 = it.next();
                  if (localGiftInfo2.getGift_id() == this.giftId)
                  {
                      localRoomUserInfo2.setGift_num(this.giftNum);
                      // The total becomes the previous total plus this send. For example, 10 plus
                      // 3 gives 13. That value is written back to the gift entry and the list
                      // entry.
                      localRoomUserInfo2.setGift_total_num(this.giftNum + localGiftInfo2.getGift_total_num());
                      localGiftInfo2.setGift_total_num(localRoomUserInfo2.getGift_total_num());
                      localRoomUserInfo2.setGift_id(this.giftId);
                      // A local send has no server multiplier yet, so both copies use 0.
                      localRoomUserInfo2.setMultiple(0);
                      localRoomUserInfo1.setGift_id(this.giftId);
                      localRoomUserInfo1.setMultiple(0);
                      localRoomUserInfo1.setGift_total_num(localRoomUserInfo2.getGift_total_num());
                      activity.userQueue.add(localRoomUserInfo2);
                      bl = true;
                      break;
                  }
              }

              // The list entry is given the copy's gift list even when no id matched.
              localRoomUserInfo1.setGift_list(localRoomUserInfo2.getGift_list());
              if (!bl)
                Log.e("sym", "sendGift--can not find gift gift id:" + this.giftId + ",uid:" + localRoomUserInfo2.getUid());
          }
      }
  }
