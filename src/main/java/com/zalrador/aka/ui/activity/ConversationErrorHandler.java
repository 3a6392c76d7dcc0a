/*
 * HTTP reply handler for ConversationMsActivity that shows the server's message as a toast when
 * the result is 1 and does nothing for any other result.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ConversationErrorHandler extends JsonResponseHandler {
    final ConversationMsActivity activity;

    ConversationErrorHandler(ConversationMsActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse res) {
        if (res.getResult() == 1) {
            MiscUtils.showToast(activity.getApplicationContext(), res.getMsg());
        }
    }
}
