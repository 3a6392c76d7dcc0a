/*
 * Runs through FansListAdapter's Handler after a successful follow. It sets the fan's follow flag
 * to 1 and refreshes the adapter it reaches through the callback, so getView draws that checkbox
 * checked.
 */
package com.zalrador.aka.ui.view.usercenter;

import com.zalrador.aka.bean.FansInfo;

final class MarkFollowedRunnable implements Runnable {
    final FansFollowCallback callback;
    private final FansInfo fansInfo;

    MarkFollowedRunnable(FansFollowCallback fansFollowCallback, FansInfo fansInfo) {
        this.callback = fansFollowCallback;
        this.fansInfo = fansInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fansInfo.setFollow(1);
        this.callback.adapter.notifyDataSetChanged();
    }
}
