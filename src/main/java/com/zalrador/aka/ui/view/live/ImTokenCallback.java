/*
 * Handles the response that carries the IM token. A result of 1 with a non-empty token starts the
 * IM connection. Other results are ignored, and a network error shows a toast.
 */
package com.zalrador.aka.ui.view.live;

import android.text.TextUtils;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.GetIMTokenResponse;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ImTokenCallback extends JsonResponseHandler {
    final ConversationPopup outer;

    ImTokenCallback(ConversationPopup outer, Class clazz) {
        super(clazz);
        this.outer = outer;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpResponse) {
        if (httpResponse.getResult() == 1) {
            // The cast only holds if this handler was built with GetIMTokenResponse as its class.
            GetIMTokenResponse getIMTokenResponse = (GetIMTokenResponse) httpResponse;
            GetIMTokenResponse.Token tokenData = getIMTokenResponse.getData();
            if (tokenData != null) {
                String token = tokenData.getRongcloud_token();
                if (!TextUtils.isEmpty(token)) {
                    // The token is stored in AppState.imToken before the connect starts.
                    AppState.imToken=token;
                    outer.connectRongIM(token);
                }
            }
        }

    }

    @Override
    public final void onError(Throwable throwable) {
        MiscUtils.showToast(outer.context, outer.context.getString(R.string.fail_to_net));
    }
}
