/*
 * Click handler for a ConfirmDialog given at construction. It sets finishRequested, dismisses that
 * dialog and calls exitRoom with false, where the other exit listeners pass true.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.base.ui.view.ConfirmDialog;

final class DialogConfirmClickListener2 implements View.OnClickListener {

  private final ConfirmDialog dialog;
  final WantToLiveActivity activity;

  DialogConfirmClickListener2(WantToLiveActivity activity, ConfirmDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    activity.finishRequested = true;
    dialog.dismiss();
    activity.exitRoom(false);
  }
}
