/*
 * Handles the response to a UserCenterFragment request. It first marks the first load done. Only
 * while the fragment is attached and its activity reference is set does it call
 * dismissProgerssDialog, then either pass the returned UserInfo to showUserInfo or toast the
 * server message. A network error calls dismissProgerssDialog and toasts a fixed failure text.
 */
package com.zalrador.aka.ui.view.usercenter;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserCenterCallback extends JsonResponseHandler {
    final UserCenterFragment fragment;

    UserCenterCallback(UserCenterFragment userCenterFragment, Class cls) {
        super(cls);
        this.fragment = userCenterFragment;
    }

    @Override // com.zalrador.aka.http.JsonResponseHandler
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        // This runs before the attachment check, so the first load counts as done even if the
        // fragment has left; onError does not record it.
        UserCenterFragment.markFirstLoadDone(this.fragment);
        // Stops here once the fragment is detached or the activity is gone, since the dialog,
        // toast and view updates need them.
        if (!this.fragment.isAdded() || this.fragment.activityRef.get() == null) return;
        ((BaseActivity) this.fragment.activityRef.get()).dismissProgerssDialog();
        if (httpBaseResponse.getResult() == 1) {
            // The cast requires a UserCenterResponse; any other response type throws
            // ClassCastException.
            UserInfo data = ((UserCenterResponse) httpBaseResponse).getData();
            UserCenterFragment.showUserInfo(this.fragment, data);
            return;
        }
        MiscUtils.showToast(this.fragment.activityRef.get(), httpBaseResponse.getMsg());
    }

    @Override // com.zalrador.aka.http.JsonResponseHandler
    public final void onError(Throwable error) {
        if (!this.fragment.isAdded() || this.fragment.activityRef.get() == null) return;
        ((BaseActivity) this.fragment.activityRef.get()).dismissProgerssDialog();
        MiscUtils.showToast(this.fragment.activityRef.get(), this.fragment.getString(R.string.fail_to_net));
    }
}
