/*
 * Runnable built by GiftObserver for one SendGiftResponse. When run, it calls nativeSendGift with
 * a leading 0 and the activity's room id, read through the owner, followed by the response fields.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Runs through cocosView.queueEvent and passes every gift field to the native renderer.
 */
final class AnchorSendGiftNativeTask implements Runnable {

  private final SendGiftResponse response;

  final GiftObserver owner;

  AnchorSendGiftNativeTask(GiftObserver owner, SendGiftResponse sendGiftResponse) {
    this.owner = owner;
    // Only the reference is kept, so field values are read when run executes, not when the task is
    // built.
    response = sendGiftResponse;
  }

  @Override
  public void run() {
    // The argument order must match nativeSendGift's parameter list. Every value after roomId
    // comes straight from the response.
    Cocos2dxRenderer.nativeSendGift(0, owner.activity.roomId, response.getUid(),
        response.getGift_id(), response.getGift_num(), response.getGift_total_num(),
        response.getCharm_num(), response.getMoney(), response.getLevel(),
        response.getGift_win_coin(), response.getGift_multiple());
  }
}
