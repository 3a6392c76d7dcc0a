/*
 * Click handler for one recharge option's WeChat payment: when the WeChat app is installed it
 * starts the payment with the stored amount and pay type and closes the recharge dialog; otherwise
 * it calls showDialog and leaves the recharge dialog open.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class WeChatPayClickListener
  implements View.OnClickListener
{
  final UsercenterVipRootActivity activity;
  private final float amount;
  private final int payType;

  WeChatPayClickListener(UsercenterVipRootActivity paramUsercenterVipRootActivity, float paramFloat, int paramInt)
  {
    this.activity = paramUsercenterVipRootActivity;
    this.amount = paramFloat;
    this.payType = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // com.tencent.mm is the WeChat app's package name.
    if (MiscUtils.isPackageInstalled(this.activity, "com.tencent.mm"))
    {
      this.activity.onClickAliQuickWeChat(this.amount, this.payType);
      this.activity.rechargeDialog.dismiss();
      return;
    }
    this.activity.showDialog();
  }
}
