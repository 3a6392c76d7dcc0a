package com.zalrador.aka.ui.activity;

import android.view.View;

final class ReportDismissListener
  implements View.OnClickListener
{
  final UserreportActivity activity;

  ReportDismissListener(UserreportActivity paramUserreportActivity)
  {
    this.activity = paramUserreportActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.confirmDialog.dismiss();
  }
}
