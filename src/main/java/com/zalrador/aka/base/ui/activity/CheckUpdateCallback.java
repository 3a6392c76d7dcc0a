/*
 * Handles the /check/update response started by BaseActivity.detectUpdate. It branches on
 * getUpdateType of the response data and does nothing when the data is null or the type is not 1,
 * 2 or 3.
 */
package com.zalrador.aka.base.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.CheckUpdateResponse;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class CheckUpdateCallback extends JsonResponseHandler {
    final BaseActivity activity;
    private final boolean manualCheck;

    CheckUpdateCallback(BaseActivity activity, Class pClass, boolean manualCheck) {
        super(pClass);
        this.activity = activity;
        this.manualCheck = manualCheck;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        CheckUpdateResponse.CheckUpdateData data = ((CheckUpdateResponse) response).getData();
        if (data != null) {
            // Type 1 shows the update_tips_newest toast only for a manual check, so automatic
            // checks stay silent.
            if (data.getUpdateType() == 1) {
                if (manualCheck) {
                    MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.update_tips_newest));
                }
            } else if (data.getUpdateType() == 2) {
                activity.showUpdateDialog();
                activity.onCheckVersionResult();
            } else if (data.getUpdateType() == 3) {
                activity.showUpdateDialog();
                activity.onCheckVersionResult();
            }
        }
    }
}
