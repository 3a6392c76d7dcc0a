/*
 * Passes each follow reply to the Cocos scene. notifyChanged checks the type and queues a
 * FocusEventRunnable with the reply on the activity's cocos view, and nothing in the activity
 * itself changes.
 */
package com.zalrador.aka.ui.activity;


import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.FocusResponse;
import com.zalrador.aka.utils.AppLogger;

final class AnchorFocusObserver
  implements Observer
{
  final WantToLiveActivity activity;

  AnchorFocusObserver(WantToLiveActivity activity)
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
      // Failures while queueing are logged and are not rethrown to the notifier.
      AppLogger.logException(e);
    }
  }
}
