/*
 * Forwards a thumbs-up push to the native Cocos renderer with the room id from the parent
 * observer's activity and the response's uid, gold, money, charm count and error id;
 * ThumbsupObserver queues it on cocosView.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserSendThumbsupResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ThumbsupEventRunnable
  implements Runnable
{
  final ThumbsupObserver parent;
  private final UserSendThumbsupResponse response;

  ThumbsupEventRunnable(ThumbsupObserver parent, UserSendThumbsupResponse response)
  {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public final void run()
  {
    Cocos2dxRenderer.nativeSbSendThumbsUp(0, this.parent.activity.roomId, this.response.getUid(), this.response.getGold(), this.response.getMoney(), this.response.getCharm_num(), this.response.getError_id());
  }
}
