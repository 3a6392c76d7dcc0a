/*
 * Reply handler for a request whose completion clears the activity's stored Alipay sign; network
 * failures only show a toast and leave the sign as it was.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ClearSignCallback2
  extends JsonResponseHandler
{
  final UsercenterVipRootActivity activity;

  ClearSignCallback2(UsercenterVipRootActivity paramUsercenterVipRootActivity, Class paramClass)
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
    // The result code is read but not checked, so any reply, success or not, resets sign to the
    // empty string.
    paramHttpBaseResponse.getResult();
    this.activity.sign = "";
  }
}
