/*
 * Cancel button of the report dialog; it closes confirmDialog without calling reportUser, so
 * nothing is sent.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ReportDismissListener
  implements View.OnClickListener
{
  final UserreportActivity activity;

  ReportDismissListener(UserreportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.confirmDialog.dismiss();
  }
}
