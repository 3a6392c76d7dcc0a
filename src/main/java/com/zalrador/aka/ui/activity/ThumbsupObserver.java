package com.zalrador.aka.ui.activity;

import android.opengl.GLSurfaceView;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserSendThumbsupResponse;

final class ThumbsupObserver
  implements Observer
{
  final WantToLiveActivity activity;

  ThumbsupObserver(WantToLiveActivity paramWantToLiveActivity)
  {
    this.activity = paramWantToLiveActivity;
  }

  @Override
  public final void notifyChanged(Object paramObject)
  {
    if (!(paramObject instanceof UserSendThumbsupResponse))
      return;
    UserSendThumbsupResponse localUserSendThumbsupResponse = (UserSendThumbsupResponse)paramObject;
    if (localUserSendThumbsupResponse == null)
      return;
    GLSurfaceView localGLSurfaceView = this.activity.cocosView;
    ThumbsupEventRunnable localThumbsupEventRunnable = new ThumbsupEventRunnable(this, localUserSendThumbsupResponse);
    localGLSurfaceView.queueEvent(localThumbsupEventRunnable);
  }
}
