/*
 * Observer that forwards each SendThumbsupResponse to a ThumbsUpUpdateTask on cocosView's queue.
 * It passes itself as owner so the task can reach the activity, and ignores other notifications.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendThumbsupResponse;

final class AnchorThumbsupResponseObserver implements Observer {

  final WantToLiveActivity activity;

  AnchorThumbsupResponseObserver(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void notifyChanged(Object data) {
    if (data instanceof SendThumbsupResponse) {
      final SendThumbsupResponse response = (SendThumbsupResponse) data;
      // Always true, because instanceof has already rejected null.
      if (response != null) {
        // The update is queued on cocosView. ThumbsUpUpdateTask posts the adapter refresh back to
        // the UI thread.
        activity.cocosView.queueEvent(new ThumbsUpUpdateTask(this, response));
      }
    }
  }
}
