/*
 * Handles the user-center reply for the activity. A result of 1 copies the data into userInfo,
 * appFace and nickname and loads the avatar into masterPhoto with ImageLoader. A network error
 * shows the fail_to_net toast instead.
 */
package com.zalrador.aka.ui.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Fills the activity's user info from a user-center response. Only a result of 1 changes any
 * state; other results are silently ignored.
 */
final class AnchorUserInfoCallback extends JsonResponseHandler {

    final WantToLiveActivity activity;

    AnchorUserInfoCallback(WantToLiveActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {

        if (response.getResult() == 1){
            // This cast relies on the handler being built with UserCenterResponse as its class.
            UserCenterResponse response_user=(UserCenterResponse)response;

            // getData must be non-null; the next line reads from it without a check and would
            // throw NullPointerException.
            activity.userInfo = response_user.getData();

            activity.appFace = activity.userInfo.getAppface();
            activity.nickname = activity.userInfo.getNickname();
            // The URL is read again from userInfo, so it is the same value just stored in appFace.
            ImageLoader.getInstance().displayImage(activity.userInfo.getAppface(), activity.masterPhoto, activity.defaultAvatar);

        }

    }

    @Override
    public void onError(Throwable e) {
        // A network failure only shows a toast, and the activity fields keep their old values.
        MiscUtils.showToast(activity.getApplicationContext(),activity.getString(R.string.fail_to_net));
    }
}
