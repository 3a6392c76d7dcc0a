/*
 * Forwards a gift-count deletion push to the native Cocos renderer, passing the current room id
 * from the parent observer's activity and the uid from the response.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class DeleteGiftEventRunnable
  implements Runnable
{
  final AnchorDeleteGiftObserver parent;
  private final DeleteGiftTotalNumResponse response;

  DeleteGiftEventRunnable(AnchorDeleteGiftObserver parent, DeleteGiftTotalNumResponse response)
  {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public final void run()
  {
    // roomId is read when the runnable runs, not when it was built.
    Cocos2dxRenderer.nativeDeleteGiftTotalNum(0, this.parent.activity.roomId, this.response.getUid());
  }
}
