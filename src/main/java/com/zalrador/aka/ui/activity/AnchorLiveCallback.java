/*
 * Handles the anchor-live HTTP reply. On a result of 1 it stores the returned data on the
 * activity, starts an image load of its appface and passes its share address to masterLayout. It
 * then calls readyToStart whatever the result. A network error only shows a toast and does not
 * call readyToStart.
 */
package com.zalrador.aka.ui.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.AnchorLiveBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Stores the anchor-live data, hands its appface to the ImageLoader with an AvatarLoadCallback, and sets the
 * share URL.
 */
final class AnchorLiveCallback extends JsonResponseHandler {

    final WantToLiveActivity activity;

    AnchorLiveCallback(WantToLiveActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {

        // The result is checked on the base response before the cast. The cast assumes the handler
        // was built with AnchorLiveBean as its class.
        if (response.getResult() == 1){
            AnchorLiveBean response_anchor=(AnchorLiveBean)response;

            if (response_anchor.getResult() == 1){
                activity.anchorLive = response_anchor.getData();

                if (activity.anchorLive != null){
                    ImageLoader.getInstance().loadImage(activity.anchorLive.getAppface(), activity.avatarLoader,new AvatarLoadCallback(this));

                    activity.masterLayout.setShareUrl(activity.anchorLive.getShare_addr());
                }
            }
        }
        activity.readyToStart();
    }

    @Override
    public void onError(Throwable e) {
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
