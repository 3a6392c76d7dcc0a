/*
 * Reply handler for a HomeActivity request whose reply changes nothing on screen: a network error
 * shows the fail_to_net toast, and any reply, whatever its result, leaves the activity as it was.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class HomeNoopCallback extends JsonResponseHandler {
    final HomeActivity activity;

    HomeNoopCallback(HomeActivity homeActivity, Class cls) {
        super(cls);
        activity = homeActivity;
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        httpBaseResponse.getResult();
    }
}
