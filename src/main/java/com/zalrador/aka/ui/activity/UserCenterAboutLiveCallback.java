/*
 * Ends a pull-to-refresh of the live room list in UserCenterAboutLiveActivity and applies the
 * reply. The showToast flag, which the constructor sets to true, makes the callback finish
 * refreshView with a status text instead of showing a toast. With result 1 and data, the room list
 * goes to setLiveUsers. Other result codes show the server's message as a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.home.nearby.NearbyInfoDataResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserCenterAboutLiveCallback extends JsonResponseHandler {
    final UserCenterAboutLiveActivity outer;
    private final boolean showToast;

    UserCenterAboutLiveCallback(UserCenterAboutLiveActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
        showToast = true;
    }

    @Override
    public void onResponse(HttpBaseResponse resp) {
        if (showToast) {
            // This runs before the result code is checked, so a reply whose result is not 1 still
            // finishes the refresh with the success text, and the message toast follows.
            outer.refreshView.finishRefreshing(outer.getString(R.string.pull_to_refresh_success));
        }
        if (resp.getResult() == 1) {
            NearbyInfoDataResponse response = (NearbyInfoDataResponse) resp;
            if (response != null && response.getData() != null) {
                outer.setLiveUsers(response.getData().getRoom_list());
            }
        } else {
            MiscUtils.showToast(outer, resp.getMsg());
        }
    }

    @Override
    public void onError(Throwable error) {
        if (showToast) {
            outer.refreshView.finishRefreshing(outer.getString(R.string.fail_to_net));
        } else {
            MiscUtils.showToast(outer, outer.getString(R.string.fail_to_net));
        }
    }
}
