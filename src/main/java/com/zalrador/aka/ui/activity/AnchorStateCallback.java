/*
 * Handles the anchor-room state reply for HomeActivity: a successful reply with data is stored as
 * activity.anchorState, and an online state makes HomeActivity show its continue-live dialog.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.anchorStateBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/**
 * 获取主播房间存不存在
 */
final class AnchorStateCallback extends JsonResponseHandler {
    final HomeActivity activity;

    AnchorStateCallback(HomeActivity homeActivity, Class cls) {
        super(cls);
        activity = homeActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        // Only a result of 1 is acted on; any other result, or null data, leaves
        // activity.anchorState as it was.
        if (httpBaseResponse.getResult() == 1) {
            // The cast needs the handler to have been built with a class that yields
            // anchorStateBean; any other type throws ClassCastException.
            anchorStateBean anchorstatebean = (anchorStateBean) httpBaseResponse;
            if (anchorstatebean.getData() != null) {
                activity.anchorState = anchorstatebean.getData();
                if (activity.anchorState.getIs_online() == 1) {
                    activity.showContinueLiveDialog();
                }
            }
        }
    }
}
