/*
 * Handles the reply to a clear-signature request by emptying the activity's stored signValue, and
 * shows the fail_to_net toast when the request fails.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

//清空签名回调
final class ClearSignCallback extends JsonResponseHandler
{

    final UserCenterGoldDetailActivity activity;

    ClearSignCallback(UserCenterGoldDetailActivity activity,
                      Class clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response)
    {
        response.getResult();
        // Any reply resets signValue whatever its result code, which undoes the value
        // AlipaySignCallback stored.
        activity.signValue = "";
    }

    @Override
    public final void onError(final Throwable error)
    {
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
