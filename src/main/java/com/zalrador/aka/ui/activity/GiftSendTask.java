/*
 * Applies a send-gift response to one room user and refreshes the room's ranking views. The task
 * copies the response's money onto the user and finds the gift entry whose id matches. For a user
 * other than the logged-in one, it adds the response's gift count to that gift's running total and
 * records the user in sortedUsers. It then re-sorts roomUsers with the activity's comparator and
 * updates the charm text and top-user adapter, so it must run on the UI thread.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

import java.util.Collections;

final class GiftSendTask implements Runnable {
    private final SendGiftResponse response;
    private final RoomUserInfo roomUser;
    final SendGiftResponseObserver host;

    GiftSendTask(SendGiftResponseObserver host, RoomUserInfo roomUser, SendGiftResponse response) {
        this.host = host;
        this.roomUser = roomUser;
        this.response = response;
    }

    @Override
    public final void run() {
        boolean giftUpdated = false;
        roomUser.setMoney(this.response.getMoney());
        for (GiftInfo gift : roomUser.getGift_list()) {
            if (gift.getGift_id() == this.response.getGift_id()) {
                giftUpdated = true;
                roomUser.setGift_num(this.response.getGift_num());
                if (!roomUser.getUid().equals(UserLoginInfo.getInstance().getUid())) {
                    // Example: a stored total of 4 and a response gift_num of 3 give 7, which is
                    // written to both the user and the matching gift entry.
                    int totalNum = gift.getGift_total_num() + this.response.getGift_num();
                    roomUser.setGift_total_num(totalNum);
                    roomUser.setGift_id(this.response.getGift_id());
                    gift.setGift_total_num(totalNum);
                    this.host.activity.sortedUsers.add(roomUser);
                }
                giftUpdated = true;
                break;
            }
        }
        if (!giftUpdated) {
            Log.e("sym", "sendGiftObserver--can not find gift id:" + this.response.getGift_id() + ",uid:" + roomUser.getUid());
        }
        try {
            Collections.sort(this.host.activity.roomUsers, this.host.activity.userComparator);
        } catch (Exception e) {
        }
        host.activity.jqNumberText.setText(String.valueOf(response.getCharm_num()));
        host.activity.topUserAdapter.notifyDataSetChanged();
    }
}
