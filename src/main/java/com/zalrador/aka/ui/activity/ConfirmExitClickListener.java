/*
 * Click handler for exitDialog. It sets finishRequested, dismisses the dialog and then calls
 * exitRoom(true).
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ConfirmExitClickListener implements View.OnClickListener {

  final WantToLiveActivity activity;

  ConfirmExitClickListener(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finishRequested = true;
    activity.exitDialog.dismiss();
    activity.exitRoom(true);
  }
}
