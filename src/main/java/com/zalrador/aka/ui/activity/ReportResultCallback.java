package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ReportResultCallback
  extends JsonResponseHandler
{
  final UserreportActivity activity;

  ReportResultCallback(UserreportActivity paramUserreportActivity, Class paramClass)
  {
    super(paramClass);
    this.activity = paramUserreportActivity;
  }

  @Override
  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    int i = paramHttpBaseResponse.getResult();
    if (i == 1)
    {
      this.activity.blockUser();
      return;
    }
    MiscUtils.showToast(this.activity.getApplicationContext(), "今日已经举报过该用户了");
  }
}
