/*
 * Passes a gift event sent by the logged-in user to the native renderer, using the same argument
 * list as OtherGiftRunnable.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

  final class SelfGiftRunnable implements Runnable {
      final SendGiftObserver sendGiftObserver;
      private final SendGiftResponse giftResponse;

      SelfGiftRunnable(SendGiftObserver sendGiftObserver, SendGiftResponse sendGiftResponse) {
          this.sendGiftObserver = sendGiftObserver;
          this.giftResponse = sendGiftResponse;
      }

      @Override
      public final void run() {
          // SendGiftObserver queues this only when the sender is the logged-in user and the gift
          // id is 15, 18, 19 or 20. The user's other own gifts never reach the renderer through
          // this class.
          Cocos2dxRenderer.nativeSendGift(0,sendGiftObserver.activity.roomId,
                  this.giftResponse.getUid(),
                  this.giftResponse.getGift_id(),
                  this.giftResponse.getGift_num(),
                  this.giftResponse.getGift_total_num(),
                  this.giftResponse.getCharm_num(),
                  this.giftResponse.getMoney(),
                  this.giftResponse.getLevel(),
                  this.giftResponse.getGift_win_coin(),
                  this.giftResponse.getGift_multiple());
      }
  }
