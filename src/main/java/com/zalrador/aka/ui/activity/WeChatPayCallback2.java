/*
 * Handles the server reply to a WeChat order request: on result 1 with data the order data goes to
 * the activity's TransFerPayment, on result 1 without data a short toast reports a server error,
 * and non-1 results are dropped with no message. Network errors show the fail_to_net toast.
 */
package com.zalrador.aka.ui.activity;

import android.widget.Toast;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.pay.WeChatResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class WeChatPayCallback2
  extends JsonResponseHandler
{
  final UsercenterVipRootActivity activity;

  WeChatPayCallback2(UsercenterVipRootActivity paramUsercenterVipRootActivity, Class paramClass)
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
      WeChatResponse localWeChatResponse = (WeChatResponse)paramHttpBaseResponse;
      if ((localWeChatResponse != null) && (localWeChatResponse.getData() != null))
      {
        WeChatResponse.WeChatData localWeChatData = localWeChatResponse.getData();
        this.activity.TransFerPayment(localWeChatData);
      }
      else
      {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "服务器请求错误", 0).show();
      }
    }
  }
}
