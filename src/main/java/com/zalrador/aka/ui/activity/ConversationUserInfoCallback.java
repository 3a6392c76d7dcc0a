/*
 * Handles the user-center response for ConversationMsActivity. It stores the current user, then
 * picks the next load by conversation type: a private chat fetches the other user's info, and a
 * system conversation loads its history.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;

import io.rong.imlib.model.Conversation;

final class ConversationUserInfoCallback extends JsonResponseHandler {

    final ConversationMsActivity activity;

    ConversationUserInfoCallback(ConversationMsActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // A result other than 1 stores nothing and starts no follow-up load.
        if (response.getResult() == 1) {
            UserCenterResponse userCenterResponse = (UserCenterResponse) response;
            // currentUser is assigned before either follow-up call runs. For any other
            // conversation type, handling stops here.
            activity.currentUser = userCenterResponse.getData();
            if (activity.conversationType == Conversation.ConversationType.PRIVATE) {
                activity.loadTargetUserInfo();
            } else if (activity.conversationType == Conversation.ConversationType.SYSTEM) {
                activity.loadHistory(true);
            }
        }
    }
}
