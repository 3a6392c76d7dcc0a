/*
 * Handles the reply to saving interests. The progress dialog closes on every outcome, and result 1
 * toasts success and calls finishWithTags.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class SaveInterestCallback extends JsonResponseHandler {
    final InterestLabelActivity activity;

    SaveInterestCallback(InterestLabelActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse t) {
        activity.dismissProgerssDialog();
        if (t.getResult() == 1) {
            MiscUtils.showToast(activity.getApplicationContext(), "资料修改成功");
            activity.finishWithTags();
        } else {
            // A result other than 1 shows the generic fail_to_net text instead of the server's
            // msg, the same as a network error.
            MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
