/*
 * Runs a blocking Alipay payment for one signed order string off the main thread and posts the raw
 * result string to the activity's handler as message 1, which AlipayResultHandler decodes.
 */
package com.zalrador.aka.ui.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayPayRunnable2
  implements Runnable
{
  final UsercenterVipRootActivity activity;
  private final String orderInfo;

  AlipayPayRunnable2(UsercenterVipRootActivity paramUsercenterVipRootActivity, String paramString)
  {
    this.activity = paramUsercenterVipRootActivity;
    this.orderInfo = paramString;
  }

  @Override
  public final void run()
  {
    PayTask localPayTask = new PayTask(this.activity);
    String str1 = this.orderInfo;
    // PayTask.pay blocks until the payment screen returns, which is why this runs in a Runnable;
    // true asks the SDK to show its loading indicator.
    String str2 = localPayTask.pay(str1, true);
    Message localMessage = new Message();
    localMessage.what = 1;
    localMessage.obj = str2;
    this.activity.handler.sendMessage(localMessage);
  }
}
