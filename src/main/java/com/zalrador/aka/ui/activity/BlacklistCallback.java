/*
 * Handles the JSON reply that loads the blacklist for UserCenterBlacklistActivity. Every reply and
 * every failure first closes the progress dialog. With result 1, a non-empty list goes to
 * setBlacklist and the list layout is shown; otherwise the empty layout is shown. Any other result
 * code leaves both layouts as they were, and a network failure shows the generic network-failure
 * toast.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.BlackListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class BlacklistCallback extends JsonResponseHandler {
    final UserCenterBlacklistActivity outer;

    BlacklistCallback(UserCenterBlacklistActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpBaseResponse resp) {
        outer.dismissProgerssDialog();
        if (resp.getResult() == 1) {
            BlackListResponse response = (BlackListResponse) resp;
            // An empty list is treated like missing data: the empty layout is shown and
            // setBlacklist is not called.
            if (response != null && response.getData() != null && response.getData().getList().size() > 0) {
                outer.listLayout.setVisibility(View.VISIBLE);
                outer.emptyLayout.setVisibility(View.GONE);
                BlackListResponse.BlackListData data = response.getData();
                outer.setBlacklist(data.getList());
            } else {
                outer.listLayout.setVisibility(View.GONE);
                outer.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        outer.dismissProgerssDialog();
        MiscUtils.showToast(outer.getApplicationContext(),
                outer.getString(R.string.fail_to_net));
    }
}
