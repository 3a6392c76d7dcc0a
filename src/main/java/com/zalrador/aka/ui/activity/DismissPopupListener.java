/*
 * Click handler that closes the activity's rechargeDialog without starting any payment, unlike the
 * pay listeners that also dismiss it.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class DismissPopupListener
  implements View.OnClickListener
{
  final UsercenterVipRootActivity activity;

  DismissPopupListener(UsercenterVipRootActivity paramUsercenterVipRootActivity)
  {
    this.activity = paramUsercenterVipRootActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.rechargeDialog.dismiss();
  }
}
