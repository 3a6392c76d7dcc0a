/*
 * Click handler that only dismisses networkDialog. It leaves finishRequested and the room
 * untouched.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {

  final WantToLiveActivity activity;

  CloseDialogClickListener(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.networkDialog.dismiss();
  }
}
