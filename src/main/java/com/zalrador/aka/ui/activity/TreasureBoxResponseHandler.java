/*
 * Handles the treasure-prize reply. A result of 1 with data queues BoxCoinNumUpdater on cocosView
 * to show the bonus natively, while a network error shows the fail_to_net toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.BoxResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class TreasureBoxResponseHandler extends JsonResponseHandler {
    final TreasureBoxRequester owner;

    TreasureBoxResponseHandler(TreasureBoxRequester owner, Class cls) {
        super(cls);
        this.owner = owner;
    }

    @Override
    public final void onResponse(HttpBaseResponse res) {
        // Other results, and replies without data, are dropped without any message to the user.
        if (res.getResult() == 1) {
            BoxResponse response = (BoxResponse) res;
            if (response != null && response.getData() != null) {
                owner.activity.cocosView.queueEvent(new BoxCoinNumUpdater(this, response));
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(owner.activity.getApplicationContext(), owner.activity.getString(R.string.fail_to_net));
    }
}
