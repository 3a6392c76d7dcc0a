/*
 * Handles the peer user's info response. On a result of 1 with data, it stores the peer and
 * reloads the history from the start. A network error shows a toast, and any other result is
 * ignored.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoCallback extends JsonResponseHandler {
    final ConversationPopup outer;

    UserInfoCallback(ConversationPopup outer, Class clazz) {
        super(clazz);
        this.outer = outer;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpResponse) {
        if (httpResponse.getResult() == 1) {
            UserInfoResponse userInfoResponse = (UserInfoResponse) httpResponse;
            if (userInfoResponse != null && userInfoResponse.getData() != null) {
                UserInfoResponse.UserInfoData userInfoData = userInfoResponse.getData();
                outer.peerUser = userInfoData.getUserinfo();
                // History waits for peerUser so that messages are added once both users are known.
                outer.loadHistoryMessages(true);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        MiscUtils.showToast(outer.context, outer.context.getString(R.string.fail_to_net));
    }
}
