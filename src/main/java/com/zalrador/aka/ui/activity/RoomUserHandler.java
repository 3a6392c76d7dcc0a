/*
 * Handler that drives the gift banner, one queued user at a time. Each message 300 shows the head
 * of the activity's sortedUsers and then schedules the next 300 after 100 ms. Once started, the
 * loop keeps ticking even when the queue is empty.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.bean.RoomUserInfo;

final class RoomUserHandler extends Handler
{
    final LiveActivity2 activity;
    
    RoomUserHandler(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 300: {
                // Clearing pending 300 messages on the activity's messageHandler avoids a second
                // overlapping loop when that handler is this one.
                this.activity.messageHandler.removeMessages(300);
                if (this.activity.sortedUsers.size() > 0) {
                    final RoomUserInfo showUser = this.activity.sortedUsers.get(0);
                    // A copy is shown, so later changes to the queued object don't change the
                    // banner.
                    final RoomUserInfo showUserCache = new RoomUserInfo();
                    showUserCache.setUid(showUser.getUid());
                    showUserCache.setGift_id(showUser.getGift_id());
                    showUserCache.setAppface(showUser.getAppface());
                    showUserCache.setNickname(showUser.getNickname());
                    showUserCache.setGift_num(showUser.getGift_num());
                    showUserCache.setGift_total_num(showUser.getGift_total_num());
                    this.activity.showGiftBanner(showUserCache);
                    // Example: three queued users are shown over about three ticks, roughly 300
                    // ms, one per tick.
                    this.activity.sortedUsers.remove(0);
                }
                this.sendEmptyMessageDelayed(300, 100L);
            }
        }
    }
}
