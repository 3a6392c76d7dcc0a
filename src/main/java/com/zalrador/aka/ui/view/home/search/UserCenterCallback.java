/*
 * Handles the user-centre reply requested by SearchActivity. On result 1 the response data becomes
 * activity.userInfo; any other result toasts the server message, and a network error toasts the
 * fail_to_net string.
 */
package com.zalrador.aka.ui.view.home.search;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserCenterCallback extends JsonResponseHandler {
    final SearchActivity activity;

    UserCenterCallback(SearchActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserCenterResponse userCenterResponse = (UserCenterResponse) response;
            // Replaces any earlier value, because onActivityResult can request this data again.
            activity.userInfo = userCenterResponse.getData();
        } else {
            MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
