/*
 * On click, closes the activity's network dialog and then calls startPlayback to resume the
 * stream.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class DismissAndLeaveClickListener
  implements View.OnClickListener
{
  final LiveActivity activity;

  DismissAndLeaveClickListener(LiveActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    activity.networkDialog.dismiss();

    activity.startPlayback();
  }
}
