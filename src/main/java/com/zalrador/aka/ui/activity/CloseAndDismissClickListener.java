/*
 * On click, runs the activity's dismissDialog and then closes the exit dialog, in that order.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class CloseAndDismissClickListener
  implements View.OnClickListener
{
  final LiveActivity activity;

  CloseAndDismissClickListener(LiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.dismissDialog();
    activity.exitDialog.dismiss();
  }
}
