package com.zalrador.aka.ui.activity;

import android.opengl.GLSurfaceView;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.GetFocusStateResponse;
import com.zalrador.aka.ui.view.live.UserInfoDialog;
import com.zalrador.aka.utils.AppLogger;

final class AnchorFocusStateObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorFocusStateObserver(WantToLiveActivity paramWantToLiveActivity)
  {
    this.activity = paramWantToLiveActivity;
  }

  @Override
  public final void notifyChanged(Object paramObject)
  {
    try
    {
      if ((paramObject instanceof GetFocusStateResponse))
      {
        GetFocusStateResponse localGetFocusStateResponse = (GetFocusStateResponse)paramObject;
        if (localGetFocusStateResponse != null)
        {
          GLSurfaceView localGLSurfaceView = this.activity.cocosView;
          FocusStateEventRunnable localFocusStateEventRunnable = new FocusStateEventRunnable(this, localGetFocusStateResponse);
          localGLSurfaceView.queueEvent(localFocusStateEventRunnable);
          if ((this.activity.userTipsDialog != null) && (this.activity.userTipsDialog.isShowing()))
          {
            UserInfoDialog localUserInfoDialog = this.activity.userTipsDialog;
            int i = localGetFocusStateResponse.getClick_uid();
            String str = String.valueOf(i);
            int j = localGetFocusStateResponse.getIs_follow();
            short s = (short)j;
            int k = localGetFocusStateResponse.getFollow_num();
            int m = localGetFocusStateResponse.getFans_num();
            int n = localGetFocusStateResponse.getCharm_num();
            localGetFocusStateResponse.getPos();
            localUserInfoDialog.updateFollowState(str, s, k, m, n);
          }
        }
      }
    }
    catch (Exception localException)
    {
      AppLogger.getInstance();
      AppLogger.logException(localException);
    }
  }
}
