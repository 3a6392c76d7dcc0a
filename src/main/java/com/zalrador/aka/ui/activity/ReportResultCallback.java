/*
 * Reply to the report request: result 1 moves on to activity.blockUser, and any other result shows
 * a toast saying this user was already reported today.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ReportResultCallback
  extends JsonResponseHandler
{
  final UserreportActivity activity;

  ReportResultCallback(UserreportActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public final void onResponse(HttpBaseResponse response)
  {
    if (response.getResult() == 1)
    {
      this.activity.blockUser();
      return;
    }
    MiscUtils.showToast(this.activity.getApplicationContext(), "今日已经举报过该用户了");
  }
}
