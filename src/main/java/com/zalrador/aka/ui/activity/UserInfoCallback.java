package com.zalrador.aka.ui.activity;

import android.content.Context;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoCallback extends JsonResponseHandler
{
  final ConversationMsActivity activity;

  UserInfoCallback(ConversationMsActivity paramConversationMsActivity, Class paramClass)
  {
    super(paramClass);
    this.activity = paramConversationMsActivity;
  }

  @Override
  public final void onError(Throwable paramThrowable)
  {
    Context localContext = this.activity.getApplicationContext();
    String str = this.activity.getString(R.string.fail_to_net);
    MiscUtils.showToast(localContext, str);
  }

  @Override
  public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
  {
    int i = paramHttpBaseResponse.getResult();
    if (i == 1)
    {
      UserInfoResponse localUserInfoResponse = (UserInfoResponse)paramHttpBaseResponse;
      if ((localUserInfoResponse != null) && (localUserInfoResponse.getData() != null))
      {
        UserInfoResponse.UserInfoData localUserInfoData = localUserInfoResponse.getData();
        this.activity.targetUser = localUserInfoData.getUserinfo();
        ConversationMsActivity localConversationMsActivity = this.activity;
        localConversationMsActivity.loadHistory(true);
        return;
      }
    }
    Context localContext = this.activity.getApplicationContext();
    String str = paramHttpBaseResponse.getMsg();
    MiscUtils.showToast(localContext, str);
  }
}
