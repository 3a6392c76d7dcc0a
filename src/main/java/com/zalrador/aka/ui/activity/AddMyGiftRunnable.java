/*
 * Forwards one gift event to the native renderer: a gift id, a count and a running total, tagged
 * with the logged-in user's id.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

  final class AddMyGiftRunnable implements Runnable {
      final LiveActivity activity;
      private final int giftTotal;
      private final int giftNum;
      private final int giftId;
      AddMyGiftRunnable(LiveActivity activity, int giftId, int giftNum, int giftTotal) {
          this.activity = activity;
          this.giftId = giftId;
          this.giftNum = giftNum;

          this.giftTotal = giftTotal;
      }

      @Override
      public final void run() {
          // The uid is stored as a string and parsed here, so a non-numeric uid throws
          // NumberFormatException before the native call runs.
          Cocos2dxRenderer.nativeAddMyGift(Integer.valueOf(UserLoginInfo.getInstance().getUid()),this.giftId, this.giftNum, this.giftTotal);
      }
  }
