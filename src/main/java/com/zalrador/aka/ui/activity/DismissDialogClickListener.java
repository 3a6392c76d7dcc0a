/*
 * Click handler that only dismisses the activity's exit dialog and leaves all other state
 * untouched.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

  final class DismissDialogClickListener implements View.OnClickListener {
    final LiveActivity activity;

    DismissDialogClickListener(LiveActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
      activity.exitDialog.dismiss();
    }
  }
