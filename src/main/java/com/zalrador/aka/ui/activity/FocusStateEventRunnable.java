package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.receive.GetFocusStateResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class FocusStateEventRunnable
  implements Runnable
{
  final AnchorFocusStateObserver parent;
  private final GetFocusStateResponse response;

  FocusStateEventRunnable(AnchorFocusStateObserver paramFocusStateObserver3, GetFocusStateResponse paramGetFocusStateResponse)
  {
    this.parent = paramFocusStateObserver3;
    this.response = paramGetFocusStateResponse;
  }

  @Override
  public final void run()
  {
    int k = this.response.getIs_follow();
    short s = (short)k;
    UserLoginInfo localUserLoginInfo = UserLoginInfo.getInstance();
    int i = Integer.valueOf(localUserLoginInfo.getUid()).intValue();
    int j = this.response.getClick_uid();
    int m = this.response.getFollow_num();
    int n = this.response.getFans_num();
    int i1 = this.response.getCharm_num();
    int i2 = this.response.getPos();
    Cocos2dxRenderer.nativeGetFocusById(0, i, j, s, m, n, i1, i2);
  }
}
