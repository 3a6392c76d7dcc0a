package com.zalrador.aka.ui.activity;


import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.FocusResponse;
import com.zalrador.aka.utils.AppLogger;

final class FocusObserver3
  implements Observer
{
  final WantToLiveActivity activity;

  FocusObserver3(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void notifyChanged(Object data)
  {
    try
    {
      if (!(data instanceof FocusResponse))
        return;
      FocusResponse response = (FocusResponse)data;
      if (response == null)
        return;
      this.activity.cocosView.queueEvent(new FocusEventRunnable(this, response));
      return;
    }
    catch (Exception e)
    {
      AppLogger.logException(e);
    }
  }
}
