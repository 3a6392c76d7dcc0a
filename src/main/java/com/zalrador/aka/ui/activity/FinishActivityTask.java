/*
 * Runnable that calls leaveRoom on the activity and then finishes it, in that order.
 */
package com.zalrador.aka.ui.activity;

final class FinishActivityTask implements Runnable {

  final WantToLiveActivity activity;

  FinishActivityTask(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.leaveRoom();
    activity.finish();
  }
}
