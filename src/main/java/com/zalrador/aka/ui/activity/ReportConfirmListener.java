package com.zalrador.aka.ui.activity;

import android.view.View;

final class ReportConfirmListener
  implements View.OnClickListener
{
  final UserreportActivity activity;
  private final String reason;

  ReportConfirmListener(UserreportActivity paramUserreportActivity, String paramString)
  {
    this.activity = paramUserreportActivity;
    this.reason = paramString;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.confirmDialog.dismiss();
    this.activity.reportUser(this.reason);
  }
}
