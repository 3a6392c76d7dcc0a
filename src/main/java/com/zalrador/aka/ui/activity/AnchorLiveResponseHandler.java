/*
 * Handles the anchor-live HTTP reply for WantToLiveActivity. On a result of 1 it stores the
 * returned data in anchorLive and starts loading that data's appface image, and
 * AvatarLoadCallback2 then keeps the loaded bitmap as snapshotBitmap. A network error shows the
 * fail_to_net toast instead.
 */
package com.zalrador.aka.ui.activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.AnchorLiveBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class AnchorLiveResponseHandler extends JsonResponseHandler {
    final WantToLiveActivity activity;

    AnchorLiveResponseHandler(WantToLiveActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse res) {
        if (res.getResult() == 1) {
            AnchorLiveBean response = (AnchorLiveBean) res;
            if (response.getResult() == 1) {
                activity.anchorLive = response.getData();
                // A reply with result 1 but no data leaves anchorLive null, and no image is
                // loaded.
                if (activity.anchorLive != null) {
                    ImageLoader.getInstance().loadImage(activity.anchorLive.getAppface(), activity.avatarLoader, new AvatarLoadCallback2(this));
                }
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
