/*
 * Click handler for one recharge option that passes its stored amount and pay type to the
 * activity's Alipay quick-pay entry point and then closes the recharge dialog; unlike the WeChat
 * listener, it checks for no installed app first.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class AliQuickPayClickListener
  implements View.OnClickListener
{
  final UsercenterVipRootActivity activity;
  private final float amount;
  private final int payType;

  AliQuickPayClickListener(UsercenterVipRootActivity paramUsercenterVipRootActivity, float paramFloat, int paramInt)
  {
    this.activity = paramUsercenterVipRootActivity;
    this.amount = paramFloat;
    this.payType = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.onClickAliQuickPay(this.amount, this.payType);
    this.activity.rechargeDialog.dismiss();
  }
}
