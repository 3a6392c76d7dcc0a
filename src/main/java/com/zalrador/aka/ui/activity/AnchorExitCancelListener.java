/*
 * Click listener that dismisses the activity's exit dialog; exitDialog must be non-null when the
 * click arrives.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class AnchorExitCancelListener implements View.OnClickListener {

  final WantToLiveActivity activity;

  AnchorExitCancelListener(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only closes the exit dialog. The finish flag and the room state stay unchanged.
    activity.exitDialog.dismiss();
  }
}
