package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ReportSubmitCallback
  extends JsonResponseHandler
{
  final UserreportActivity activity;

  ReportSubmitCallback(UserreportActivity paramUserreportActivity, Class paramClass)
  {
    super(paramClass);
    this.activity = paramUserreportActivity;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    this.activity.dismissProgerssDialog();
    MiscUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    this.activity.dismissProgerssDialog();
    int i = paramHttpBaseResponse.getResult();
    if (i != 1)
      return;
    MiscUtils.showToast(this.activity, "举报并加入黑名单操作成功");
    UserreportActivity localUserreportActivity = this.activity;
    Intent localIntent = new Intent().putExtra("cancel", true);
    localUserreportActivity.setResult(Activity.RESULT_OK, localIntent);
    this.activity.finish();
  }
}
