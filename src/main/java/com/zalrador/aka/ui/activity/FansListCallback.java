/*
 * Applies the fans-list reply to UserCenterFansActivity. Every reply and every failure first
 * closes the progress dialog. With result 1 and data present, a non-empty fans array goes to
 * setFans and the list view is shown; an empty array shows the empty layout instead. Result 1
 * without data, or any other result code, shows the server's message as a toast. A network failure
 * shows the generic network-failure toast.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.FansListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class FansListCallback extends JsonResponseHandler {
    final UserCenterFansActivity outer;

    FansListCallback(UserCenterFansActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        outer.dismissProgerssDialog();
        if (response.getResult() == 1) {
            FansListResponse resp = (FansListResponse) response;
            if (resp != null && resp.getData() != null) {
                FansListResponse.FansList followProList = resp.getData();
                // Only the array length is tested here; the whole FansList object is passed to
                // setFans, not just the array.
                if (followProList.getFans_list().length > 0) {
                    outer.emptyLayout.setVisibility(View.GONE);
                    outer.fansListView.setVisibility(View.VISIBLE);
                    outer.setFans(followProList);
                } else {
                    outer.emptyLayout.setVisibility(View.VISIBLE);
                    outer.fansListView.setVisibility(View.GONE);
                }
            } else {
                MiscUtils.showToast(outer.getApplicationContext(),
                        response.getMsg());
            }
        } else {
            MiscUtils.showToast(outer.getApplicationContext(),
                    response.getMsg());
        }
    }

    @Override
    public void onError(Throwable error) {
        outer.dismissProgerssDialog();
        MiscUtils.showToast(outer.getApplicationContext(),
                outer.getString(R.string.fail_to_net));
    }
}
