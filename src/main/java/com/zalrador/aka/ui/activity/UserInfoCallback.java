/*
 * Loads the chat partner's profile for the conversation screen: on result 1 with data it stores
 * the user info as targetUser and then loads message history, and every other reply, including
 * result 1 without data, shows the server's msg as a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoCallback extends JsonResponseHandler
{
  final ConversationMsActivity activity;

  UserInfoCallback(ConversationMsActivity activity, Class responseClass)
  {
    super(responseClass);
    this.activity = activity;
  }

  @Override
  public final void onError(Throwable error)
  {
    // Network errors show the generic fail_to_net string instead of a server message.
    MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
  }

  @Override
  public final void onResponse(HttpBaseResponse response)
  {
    if (response.getResult() == 1)
    {
      UserInfoResponse userInfoResponse = (UserInfoResponse)response;
      if ((userInfoResponse != null) && (userInfoResponse.getData() != null))
      {
        this.activity.targetUser = userInfoResponse.getData().getUserinfo();
        this.activity.loadHistory(true);
        // Returning here keeps the failure toast below from also showing.
        return;
      }
    }
    MiscUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
  }
}
