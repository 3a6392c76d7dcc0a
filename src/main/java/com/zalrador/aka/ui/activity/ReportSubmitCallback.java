/*
 * Last reply in the report-and-block flow: it always closes the progress dialog, and only on
 * result 1 shows a success toast, returns RESULT_OK with the extra cancel set to true, and
 * finishes the activity.
 */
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

  ReportSubmitCallback(UserreportActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public final void onError(Throwable error)
  {
    // Both the error and the response path close the dialog, so neither outcome leaves it showing.
    this.activity.dismissProgerssDialog();
    MiscUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public final void onResponse(HttpBaseResponse response)
  {
    this.activity.dismissProgerssDialog();
    // Any other result returns with no message and the activity still open.
    if (response.getResult() != 1)
      return;
    MiscUtils.showToast(this.activity, "举报并加入黑名单操作成功");
    this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("cancel", true));
    this.activity.finish();
  }
}
