/*
 * Handles message 300 as a poll that reschedules itself, passing each user taken from the
 * activity's queue to showGiftBanner.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.bean.RoomUserInfo;

 /**
  * Drains userQueue one entry per tick, showing each user in turn.
  */
 final class RoomUserQueueHandler extends Handler
  {
    final LiveActivity activity;

    RoomUserQueueHandler(LiveActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
      switch (msg.what) {
        case 300:
          try
          {
            // Pending 300 messages are removed first, so only one polling chain stays alive even
            // if 300 was posted again elsewhere.
            activity.queueHandler.removeMessages(300);
            if (activity.userQueue.size() > 0) {
              // take blocks on an empty queue; the size check above keeps the handler's thread
              // from waiting on it.
              RoomUserInfo user = activity.userQueue.take();
              activity.showGiftBanner(user);
            }
            // Posts itself again every 10 ms, so polling continues until something removes message
            // 300.
            this.sendEmptyMessageDelayed(300, 10L);
          }
          catch (InterruptedException e) {
            // An interrupt skips the repost above, which ends the polling loop.
            e.printStackTrace();
          }
          break;
        default:
          break;
      }
    }
  }
