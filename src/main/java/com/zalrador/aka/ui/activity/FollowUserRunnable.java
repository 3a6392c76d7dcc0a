/*
 * Sends a follow request for one user id to the /fans/follow endpoint, using the login parameters
 * plus follow_uid. The reply goes to a FollowUserCallback that carries the same id.
 */
package com.zalrador.aka.ui.activity;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

final class FollowUserRunnable implements Runnable {

    final RecordVideoActivity activity;
    private final String followUid;

    FollowUserRunnable(RecordVideoActivity activity, String followUid) {
        this.activity = activity;
        this.followUid = followUid;
    }

    @Override
    public final void run() {
        HashMap<String, String> params;
        params = MiscUtils.getLoginParams();
        params.put("follow_uid", followUid);
        HttpHelper.sendRequest(Urls.buildUrl("/fans/follow"), new RequestParams(params),
                new FollowUserCallback(this, HttpBaseResponse.class, followUid));
    }
}
