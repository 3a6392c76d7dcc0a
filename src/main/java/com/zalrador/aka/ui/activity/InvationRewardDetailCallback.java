/*
 * Loads the users behind an invitation reward into rewardList and sets emptyView to match. The
 * progress dialog is closed first on every outcome. A network error or a result other than 1 shows
 * emptyView.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.InvationRewordUserBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class InvationRewardDetailCallback extends JsonResponseHandler {
    final InvationRewardDetailActivity activity;

    InvationRewardDetailCallback(InvationRewardDetailActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        InvationRewordUserBean invationRewordUserBean = (InvationRewordUserBean) response;
        if (invationRewordUserBean != null && invationRewordUserBean.getResult() == 1) {
            // Null data, null users or an empty user list all count as empty; in that case
            // rewardList is left as it was.
            if (invationRewordUserBean.getData() == null || invationRewordUserBean.getData().getUsers() == null
                    || invationRewordUserBean.getData().getUsers().size() <= 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                // Clearing and refilling the same list keeps the adapter bound to the same object;
                // three users in the reply leave exactly three rows.
                activity.rewardList.clear();
                activity.rewardList.addAll(invationRewordUserBean.getData().getUsers());
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
            // A null response shows emptyView with no toast.
            if (invationRewordUserBean != null) {
                MiscUtils.showToast(activity, invationRewordUserBean.getMsg());
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        activity.dismissProgerssDialog();
        activity.emptyView.setVisibility(View.VISIBLE);
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
