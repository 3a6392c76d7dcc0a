/*
 * Passes a follow event to the native Cocos renderer: the room id from the parent observer's
 * activity, then the response's follow_uid and uid, in that order.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.FocusResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class FocusEventRunnable
  implements Runnable
{
  final AnchorFocusObserver parent;
  private final FocusResponse response;

  FocusEventRunnable(AnchorFocusObserver parent, FocusResponse response)
  {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public final void run()
  {
    Cocos2dxRenderer.nativeSbFocus(0, this.parent.activity.roomId, this.response.getFollow_uid(), this.response.getUid());
  }
}
