/*
 * Confirm button of the report dialog: it closes confirmDialog first and then submits the report
 * with the reason captured when the listener was built.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ReportConfirmListener
  implements View.OnClickListener
{
  final UserreportActivity activity;
  private final String reason;

  ReportConfirmListener(UserreportActivity activity, String reason)
  {
    this.activity = activity;
    this.reason = reason;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.confirmDialog.dismiss();
    this.activity.reportUser(this.reason);
  }
}
