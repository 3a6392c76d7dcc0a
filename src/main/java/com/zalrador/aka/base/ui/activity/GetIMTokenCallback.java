/*
 * Handles the get_token response requested by BaseActivity.getIMToken. On result 1 with a
 * non-empty rongcloud token, it caches the token in AppState.imToken, so later getIMToken calls
 * skip the request, and then connects through the activity.
 */
package com.zalrador.aka.base.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.GetIMTokenResponse;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class GetIMTokenCallback extends JsonResponseHandler {
    final BaseActivity activity;

    GetIMTokenCallback(BaseActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse pResponse) {
        final GetIMTokenResponse.Token token;
        final String t;
        // Any other result code, null data or an empty token ends silently: nothing is cached and
        // no connection is attempted.
        if (pResponse.getResult() == 1) {
            token = ((GetIMTokenResponse) pResponse).getData();
            if (token != null) {
                t = token.getRongcloud_token();
                if (!TextUtils.isEmpty(t)) {
                    AppState.imToken = t;
                    activity.connect(t);
                }
            }
        }
    }
    @Override
    public final void onError(Throwable pArg0) {
        // A network failure shows the fail_to_net toast and is not retried.
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
