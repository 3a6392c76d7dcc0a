/*
 * Handles the end-of-live HTTP reply: when the result is 1 and data is present, it stores the tips
 * in endLiveTips and opens the share dialog.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.EndLiveTipsBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class EndLiveResponseHandler extends JsonResponseHandler {
    final WantToLiveActivity activity;

    EndLiveResponseHandler(WantToLiveActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse res) {
        // Any other result, or missing data, leaves endLiveTips unchanged and shows no dialog.
        if (res.getResult() == 1) {
            EndLiveTipsBean response = (EndLiveTipsBean) res;
            if (response.getData() != null) {
                activity.endLiveTips = response.getData();
                if (activity.endLiveTips != null) {
                    activity.showShareDialog();
                }
            }
        }
    }
}
