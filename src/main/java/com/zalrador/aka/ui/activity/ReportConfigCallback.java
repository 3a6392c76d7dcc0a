/*
 * Fills the report screen's reason list from the server: on result 1 with data, every configured
 * reason string is appended to the activity's reasons, a new adapter is bound to reasonList, and
 * ReportItemClickListener is attached so picking a row copies it into editRadio. Network errors
 * show a toast; other results leave the list untouched.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.ReportBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.ui.view.usercenter.UserReportAdapter;
import com.zalrador.aka.utils.MiscUtils;

final class ReportConfigCallback
  extends JsonResponseHandler
{
  final UserreportActivity activity;

  ReportConfigCallback(UserreportActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public final void onError(Throwable error)
  {
    MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public final void onResponse(HttpBaseResponse response)
  {
    if (response.getResult() == 1)
    {
      ReportBean reportBean = (ReportBean)response;
      if (reportBean.getData() != null)
      {
        // Reasons are appended, so any entries already in the list stay ahead of them.
        for (String reason : reportBean.getData().getReport_cfg())
        {
          this.activity.reasons.add(reason);
        }
        this.activity.reasonAdapter = new UserReportAdapter(this.activity, this.activity.reasons);
        this.activity.reasonList.setAdapter(this.activity.reasonAdapter);
        // The listener receives this callback and reaches the activity through its activity field.
        this.activity.reasonList.setOnItemClickListener(new ReportItemClickListener(this));
      }
    }
  }
}
