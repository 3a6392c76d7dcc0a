/*
 * Click handler that dismisses networkDialog, sets finishRequested and then exits the room with
 * true.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class CloseAndExitClickListener implements View.OnClickListener {

  final WantToLiveActivity activity;

  CloseAndExitClickListener(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.networkDialog.dismiss();
    activity.finishRequested = true;
    activity.exitRoom(true);
  }
}
