/*
 * Observer for thumbs-up pushes: anything that is not a UserSendThumbsupResponse is ignored, and a
 * matching one is wrapped in ThumbsupEventRunnable and queued on cocosView.
 */
package com.zalrador.aka.ui.activity;


import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserSendThumbsupResponse;

final class ThumbsupObserver
  implements Observer
{
  final WantToLiveActivity activity;

  ThumbsupObserver(WantToLiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void notifyChanged(Object data)
  {
    if (!(data instanceof UserSendThumbsupResponse))
      return;
    UserSendThumbsupResponse response = (UserSendThumbsupResponse)data;
    if (response == null)
      return;
    // queueEvent hands the native call to the view's own event queue instead of running it on the
    // notifying thread.
    this.activity.cocosView.queueEvent(new ThumbsupEventRunnable(this, response));
  }
}
