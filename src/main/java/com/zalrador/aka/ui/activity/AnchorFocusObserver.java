package com.zalrador.aka.ui.activity;

import android.opengl.GLSurfaceView;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.FocusResponse;
import com.zalrador.aka.utils.AppLogger;

final class AnchorFocusObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorFocusObserver(WantToLiveActivity paramWantToLiveActivity)
  {
    this.activity = paramWantToLiveActivity;
  }

  @Override
  public final void notifyChanged(Object paramObject)
  {
    try
    {
      if (!(paramObject instanceof FocusResponse))
        return;
      FocusResponse localFocusResponse = (FocusResponse)paramObject;
      if (localFocusResponse == null)
        return;
      GLSurfaceView localGLSurfaceView = this.activity.cocosView;
      FocusEventRunnable localFocusEventRunnable = new FocusEventRunnable(this, localFocusResponse);
      localGLSurfaceView.queueEvent(localFocusEventRunnable);
      return;
    }
    catch (Exception localException)
    {
      AppLogger.getInstance();
      AppLogger.logException(localException);
    }
  }
}
