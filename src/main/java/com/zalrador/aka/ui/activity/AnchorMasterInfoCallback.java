/*
 * Handles the HTTP reply that carries the room master's profile. When the result is 1 and a
 * userinfo is present, it stores that userinfo on the activity and opens the user tips dialog with
 * vip level and admin flag both 0. It then asks for the focus state of the same uid. Every other
 * outcome toasts the server's message.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.MasterInfoBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Shows the master's info dialog and requests the focus state. Any failure shows the server
 * message instead.
 */
final class AnchorMasterInfoCallback extends JsonResponseHandler {

    final WantToLiveActivity activity;

    AnchorMasterInfoCallback(WantToLiveActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // This cast holds only if the handler was built with MasterInfoBean as its class;
            // otherwise it throws ClassCastException.
            MasterInfoBean master_response = (MasterInfoBean) response;
            if (master_response.getData() != null) {
                // masterInfo is overwritten even when the new userinfo is null, so a reply without
                // userinfo clears the earlier value.
                activity.masterInfo = master_response.getData().getUserinfo();

                if (activity.masterInfo != null) {
                    // numid and uid must parse as ints, or parsing throws before the dialog or the
                    // focus request happens.
                    activity.showUserTipsDialog(activity.masterInfo.getUid(),
                            activity.masterInfo.getNickname(), (short) activity.masterInfo.getSex(),
                            activity.masterInfo.getLevel(), Integer.valueOf(activity.masterInfo.getNumid()),
                            activity.masterInfo.getIntro(), activity.masterInfo.getAppface(), 0, 0);

                    activity.getFocusState(Integer.parseInt(activity.masterInfo.getUid()));
                    // Returning here keeps the toast for the failure paths only.
                    return;
                }
            }
        }

        // Reached when the result is not 1, or when data or userinfo is null.
        MiscUtils.showToast(activity.getApplicationContext(), response
                .getMsg());
    }
}
