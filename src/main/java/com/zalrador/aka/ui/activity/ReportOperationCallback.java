package com.zalrador.aka.ui.activity;

import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient;

/**
 * Callback for a RongIMClient operation started from the report screen: failure closes the
 * progress dialog and shows an error toast, while success marks reportButton as reported and
 * continues with UserreportActivity.cancelFollow.
 */
final class ReportOperationCallback extends RongIMClient.OperationCallback
{
  final UserreportActivity activity;

  ReportOperationCallback(UserreportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(RongIMClient.ErrorCode error)
  {
    this.activity.dismissProgerssDialog();
    MiscUtils.showToast(this.activity, "操作失败");
  }

  @Override
  public final void onSuccess()
  {
    // The progress dialog is left open here; only the error path closes it.
    this.activity.reportButton.setText("已举报");
    UserreportActivity.cancelFollow(this.activity);
  }
}
