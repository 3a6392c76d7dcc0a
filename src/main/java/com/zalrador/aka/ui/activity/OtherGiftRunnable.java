/*
 * Passes a gift event from another room user to the native renderer, sending each field of the
 * SendGiftResponse together with the activity's room id.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

  final class OtherGiftRunnable implements Runnable {
      final SendGiftObserver sendGiftObserver;
      private final SendGiftResponse giftResponse;

      OtherGiftRunnable(SendGiftObserver sendGiftObserver, SendGiftResponse sendGiftResponse)
      {
          this.sendGiftObserver = sendGiftObserver;
          this.giftResponse = sendGiftResponse;
      }

      @Override
      public final void run() {
          // SendGiftObserver queues this on the GL surface for any sender whose uid differs from
          // the logged-in user's uid. The argument order must match the native signature, which
          // SelfGiftRunnable uses in the same order.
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
