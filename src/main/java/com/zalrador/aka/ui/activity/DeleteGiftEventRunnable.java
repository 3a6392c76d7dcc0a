package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class DeleteGiftEventRunnable
  implements Runnable
{
  final AnchorDeleteGiftObserver parent;
  private final DeleteGiftTotalNumResponse response;

  DeleteGiftEventRunnable(AnchorDeleteGiftObserver paramDeleteGiftObserver2, DeleteGiftTotalNumResponse paramDeleteGiftTotalNumResponse)
  {
    this.parent = paramDeleteGiftObserver2;
    this.response = paramDeleteGiftTotalNumResponse;
  }

  @Override
  public final void run()
  {
    Cocos2dxRenderer.nativeDeleteGiftTotalNum(0, this.parent.activity.roomId, this.response.getUid());
  }
}
