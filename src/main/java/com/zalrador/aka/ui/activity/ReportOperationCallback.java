package com.zalrador.aka.ui.activity;

import android.widget.Button;

import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient;

final class ReportOperationCallback extends RongIMClient.OperationCallback
{
  final UserreportActivity activity;

  ReportOperationCallback(UserreportActivity paramUserreportActivity)
  {
    this.activity = paramUserreportActivity;
  }

  @Override
  public final void onError(RongIMClient.ErrorCode paramErrorCode)
  {
    this.activity.dismissProgerssDialog();
    MiscUtils.showToast(this.activity, "操作失败");
  }

  @Override
  public final void onSuccess()
  {
    Button localButton = this.activity.reportButton;
    localButton.setText("已举报");
    UserreportActivity localUserreportActivity = this.activity;
    UserreportActivity.cancelFollow(localUserreportActivity);
  }
}
