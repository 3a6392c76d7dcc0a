/*
 * Runnable that tells the activity's topUserAdapter its data changed, reaching the activity
 * through its ThumbsUpUpdateTask owner.
 */
package com.zalrador.aka.ui.activity;

final class AnchorNotifyAdapterTask implements Runnable {
  final ThumbsUpUpdateTask owner;

  AnchorNotifyAdapterTask(ThumbsUpUpdateTask owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // This is posted from ThumbsUpUpdateTask so that the adapter is notified on the UI thread.
    owner.owner.activity.topUserAdapter.notifyDataSetChanged();
  }
}
