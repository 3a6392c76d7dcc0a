/*
 * Shows the user's about data in UserCenterAboutActivity. The progress dialog closes on every
 * reply or failure. Result 1 passes the reply's About data to showAbout, and any other result
 * shows the server's message as a toast. A network failure shows the generic network-failure text.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.UserAbout;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserCenterAboutCallback extends JsonResponseHandler {
    final UserCenterAboutActivity outer;

    UserCenterAboutCallback(UserCenterAboutActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        outer.dismissProgerssDialog();
        if (response.getResult() == 1) {
            UserAbout about = (UserAbout) response;
            UserAbout.About about_data = about.getData();
            outer.showAbout(about_data);

        } else {
            MiscUtils.showToast(outer, response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        outer.dismissProgerssDialog();
        MiscUtils.showToast(outer, outer.getString(R.string.fail_to_net));
    }
}
