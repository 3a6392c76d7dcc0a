/*
 * Requests the treasure-box prize from /gift/treasure_prize with the login parameters plus the
 * room id and hash_sign. The reply goes to TreasureBoxResponseHandler, which shows the bonus.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.live.BoxResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

final class TreasureBoxRequester implements Runnable {
    final WantToLiveActivity activity;

    private final String hashSign;

    TreasureBoxRequester(WantToLiveActivity activity, String hashSign) {
        this.activity = activity;
        this.hashSign = hashSign;
    }

    @Override
    public final void run() {
        String bindurl = Urls.buildUrl("/gift/treasure_prize");
        HashMap<String, String> params = MiscUtils.getLoginParams();
        // The int room id becomes a string by concatenation; for example, 1024 gives "1024".
        params.put("roomid", activity.roomId + "");
        // hashSign is sent exactly as the caller passed it.
        params.put("hash_sign", hashSign);
        RequestParams requestParams = new RequestParams(params);
        HttpHelper.sendRequest(bindurl, requestParams, new TreasureBoxResponseHandler(this, BoxResponse.class));
    }
}
