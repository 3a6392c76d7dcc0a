/*
 * Pushes a user's follow state and counters to the native Cocos renderer, pairing the logged-in
 * user's uid with the clicked user's uid and adding the response's follow, fans and charm counts
 * plus its pos.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.receive.GetFocusStateResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class FocusStateEventRunnable
  implements Runnable
{
  final AnchorFocusStateObserver parent;
  private final GetFocusStateResponse response;

  FocusStateEventRunnable(AnchorFocusStateObserver parent, GetFocusStateResponse response)
  {
    this.parent = parent;
    this.response = response;
  }

  @Override
  public final void run()
  {
    // Narrowed to short for the native signature; a value outside the short range would wrap.
    short isFollow = (short)this.response.getIs_follow();
    // Integer.valueOf converts the logged-in uid into the int the native call takes.
    int uid = Integer.valueOf(UserLoginInfo.getInstance().getUid()).intValue();
    int clickUid = this.response.getClick_uid();
    int followNum = this.response.getFollow_num();
    int fansNum = this.response.getFans_num();
    int charmNum = this.response.getCharm_num();
    int pos = this.response.getPos();
    Cocos2dxRenderer.nativeGetFocusById(0, uid, clickUid, isFollow, followNum, fansNum, charmNum, pos);
  }
}
