package com.zalrador.aka.ui.activity;

import android.widget.ListView;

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

  ReportConfigCallback(UserreportActivity paramUserreportActivity, Class paramClass)
  {
    super(paramClass);
    this.activity = paramUserreportActivity;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    int i = paramHttpBaseResponse.getResult();
    if (i == 1)
    {
      ReportBean localReportBean = (ReportBean)paramHttpBaseResponse;
      if (localReportBean.getData() != null)
      {
        String[] arrayOfString1 = localReportBean.getData().getReport_cfg();
        String[] arrayOfString2 = arrayOfString1;
        int k = arrayOfString2.length;
        for (int m = 0; m < k; m++)
        {
          String str = arrayOfString2[m];
          this.activity.reasons.add(str);
        }
        UserreportActivity localUserreportActivity1 = this.activity;
        UserReportAdapter localUserReportAdapter1 = new UserReportAdapter(this.activity, this.activity.reasons);
        localUserreportActivity1.reasonAdapter = localUserReportAdapter1;
        ListView localListView = this.activity.reasonList;
        UserReportAdapter localUserReportAdapter2 = this.activity.reasonAdapter;
        localListView.setAdapter(localUserReportAdapter2);
        ListView localListView2 = this.activity.reasonList;
        ReportItemClickListener localReportItemClickListener = new ReportItemClickListener(this);
        localListView2.setOnItemClickListener(localReportItemClickListener);
      }
    }
  }
}
