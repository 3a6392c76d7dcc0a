/*
 * Handles the user centre response. It stores the current user and then goes on by conversation
 * type.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;

import io.rong.imlib.model.Conversation;

final class UserCenterCallback extends JsonResponseHandler {
    final ConversationPopup outer;

    UserCenterCallback(ConversationPopup outer, Class clazz) {
        super(clazz);
        this.outer = outer;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpResponse) {

        if (httpResponse.getResult() == 1) {
            UserCenterResponse userCenterResponse = (UserCenterResponse) httpResponse;
            outer.currentUser = userCenterResponse.getData();
            if (outer.conversationType == Conversation.ConversationType.PRIVATE) {
                // A private chat first fetches the peer's info. UserInfoCallback then loads the
                // history.
                outer.requestPeerInfo();
            } else if (outer.conversationType == Conversation.ConversationType.SYSTEM) {
                // 系统公告
                outer.loadHistoryMessages(true);
            }
        }
    }
}
