/*
 * Handles the reply to deleting the checked videos. On result 1 the checked entries leave livings,
 * checkedItems is emptied, the adapter refreshes, and editText ends visible only while the adapter
 * still has rows. On any other result it uses a toast to tell a missing network apart from an
 * empty selection.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class DeleteLiveCallback extends JsonResponseHandler {
    final UserCenterLiveActivity activity;

    DeleteLiveCallback(UserCenterLiveActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // Every response dismisses the dialog, as does onError.
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {

            // Checked items are removed from livings by object, then no longer checked.
            if (activity.checkedItems != null && activity.checkedItems.size() >= 0) {
                for (Object key : activity.checkedItems.keySet()) {
                    // The keys are row positions put by LiveItemClickListener. Removing by the
                    // stored object avoids the index shift that removing by position would cause
                    // once earlier rows are gone.
                    activity.livings.remove(activity.checkedItems.get(key));
                }
                activity.checkedItems.clear();
            }
            if (activity.livings != null && activity.livings.size() > 0) {
                activity.editText.setVisibility(View.VISIBLE);
            } else {
                activity.editText.setVisibility(View.GONE);
            }
            // Whatever the branch above chose, editText is visible at this point; the adapter
            // count check below is what hides it when no rows are left.
            activity.editText.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();

            if(activity.adapter.getCount() == 0) {
                activity.editText.setVisibility(View.GONE);
            }

            MiscUtils.showToast(activity.getApplicationContext(), "删除成功");

        } else {
            // A getNetworkType result of -1 is read as no network and shows fail_to_net; any other
            // failed result asks the user to pick videos to delete.
            if (MiscUtils.getNetworkType(activity.getApplicationContext())
                    == -1) {
                MiscUtils.showToast(activity.getApplicationContext(),
                        activity.getString(R.string.fail_to_net));
            } else {
                activity.editText.setVisibility(View.VISIBLE);

                MiscUtils.showToast(activity.getApplicationContext(),
                        "请选择要删除的视频");

            }
        }

    }

    @Override
    public final void onError(Throwable error) {
        activity.dismissProgerssDialog();

        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
    }
}
