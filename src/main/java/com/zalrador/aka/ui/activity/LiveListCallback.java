/*
 * Appends one page of videos from the server to the activity's livings list. A non-empty page
 * turns scrollFlag back on for the next load and shows editText unless edit mode is on. An empty
 * page hides editText unless the callback was built with isAddMore true. Errors show the network
 * toast and close the progress dialog.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.PobLivingBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class LiveListCallback extends JsonResponseHandler {
    final UserCenterLiveActivity activity;
    /**
     * Taken from the constructor's isAddMore; when true, an empty page leaves editText as it is.
     */
    private final boolean hideWhenEmpty;

    LiveListCallback(UserCenterLiveActivity activity, Class clazz, boolean isAddMore) {
        super(clazz);
        this.activity = activity;
        this.hideWhenEmpty = isAddMore;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissProgerssDialog();

        if (response.getResult() == 1) {
            // page advances on any result-1 reply, including an empty one, and an empty page does
            // not touch scrollFlag.
            activity.page++;

            PobLivingBean tempResponse = (PobLivingBean) response;

            if (tempResponse.getData().getVideo_list() != null && tempResponse.getData().getVideo_list().size() > 0) {
                activity.scrollFlag = true;
                activity.livings.addAll(tempResponse.getData().getVideo_list());
                activity.adapter.notifyDataSetChanged();

                if (!activity.editMode) {
                    activity.editText.setVisibility(View.VISIBLE);
                }
            } else {
                if (!hideWhenEmpty) {
                    activity.editText.setVisibility(View.GONE);
                }
            }
        } else {
            MiscUtils.showToast(activity.getApplicationContext(),
                    activity.getString(R.string.fail_to_net));
            activity.scrollFlag = false;
        }
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
        activity.dismissProgerssDialog();
    }
}
