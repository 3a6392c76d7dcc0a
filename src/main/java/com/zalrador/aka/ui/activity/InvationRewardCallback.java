/*
 * Handles the invite-reward request. The progress dialog is closed first on every outcome; a
 * result of 1 passes the bean to showInviteInfo, and anything else shows a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.InvationRewardBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class InvationRewardCallback extends JsonResponseHandler {
    final InvationRewardActivity activity;

    InvationRewardCallback(InvationRewardActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        // Casting a null response yields null without an exception, so the null checks below still
        // apply.
        InvationRewardBean invationRewardBean = (InvationRewardBean) response;
        if (response != null && response.getResult() == 1) {
            activity.showInviteInfo(invationRewardBean);
        } else {
            // The server's msg is shown when the bean exists; a null bean falls back to the
            // fail_to_net string.
            MiscUtils.showToast(activity, invationRewardBean != null ? invationRewardBean.getMsg() : activity.getString(R.string.fail_to_net));
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
