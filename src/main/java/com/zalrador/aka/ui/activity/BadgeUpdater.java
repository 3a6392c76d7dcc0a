/*
 * Runnable that shows or hides the master VIP badge for a given drawable id.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class BadgeUpdater implements Runnable {
    final WantToLiveActivity activity;

    private final int resId;

    BadgeUpdater(WantToLiveActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public final void run() {
        // An id of 0 means no badge; INVISIBLE hides the icon but keeps its layout space, so
        // neighbouring views do not shift.
        if (resId == 0) {
            activity.masterVipIcon.setVisibility(View.INVISIBLE);
        } else {
            activity.masterVipIcon.setVisibility(View.VISIBLE);
            Drawable drawable = MiscUtils.getVipDrawable(activity, resId);
            activity.masterVipIcon.setImageDrawable(drawable);
        }
    }
}
