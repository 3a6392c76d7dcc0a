/*
 * Handles the server reply to an Alipay signing request: on result 1 with data it starts the
 * background payment with the returned sign_data and keeps the separate sign value on the
 * activity. Network errors show a toast, and any other result is dropped with no message.
 * ClearSignCallback2 later resets the stored sign.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.pay.AlipayResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class AlipaySignCallback2
  extends JsonResponseHandler
{
  final UsercenterVipRootActivity activity;

  AlipaySignCallback2(UsercenterVipRootActivity paramUsercenterVipRootActivity, Class paramClass)
  {
    super(paramClass);
    this.activity = paramUsercenterVipRootActivity;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    MiscUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    int i = paramHttpBaseResponse.getResult();
    if (i == 1)
    {
      AlipayResponse localAlipayResponse = (AlipayResponse)paramHttpBaseResponse;
      if ((localAlipayResponse != null) && (localAlipayResponse.getData() != null))
      {
        AlipayResponse.AlipayData localAlipayData = localAlipayResponse.getData();
        String str = localAlipayData.getSign_data();
        // sign_data becomes the order string that the payment task hands to the SDK.
        this.activity.startBackgroundTask(str);
        this.activity.sign = localAlipayData.getSign();
      }
    }
  }
}
