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

    RoomUserQueueHandler(LiveActivity paramLiveActivity)
    {
      activity = paramLiveActivity;
    }

    @Override
    public final void handleMessage(Message paramAnonymousMessage)
    {
      switch (paramAnonymousMessage.what) {
        case 300:
          try
          {
            // Clearing pending ticks first keeps at most one tick queued.
            activity.queueHandler.removeMessages(300);
            // The size check keeps take() from blocking the handler thread on an empty queue.
            if (activity.userQueue.size() > 0) {
              RoomUserInfo localRoomUserInfo = activity.userQueue.take();
              activity.showGiftBanner(localRoomUserInfo);
            }
            // Polls again in 10 ms, even when the queue was empty. If take() is interrupted, this
            // is skipped and polling stops.
            this.sendEmptyMessageDelayed(300, 10L);
          }
          catch (InterruptedException localInterruptedException) {
            localInterruptedException.printStackTrace();
          }
          break;
        default:
          break;
      }
    }
  }
