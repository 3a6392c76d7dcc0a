/*
 * Click handler that closes the activity's confirmDialog and does nothing else; the dialog must
 * already exist when the click arrives.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class DismissDialogListener
  implements View.OnClickListener
{
  final UsercenterVipRootActivity activity;

  DismissDialogListener(UsercenterVipRootActivity paramUsercenterVipRootActivity)
  {
    this.activity = paramUsercenterVipRootActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.confirmDialog.dismiss();
  }
}
