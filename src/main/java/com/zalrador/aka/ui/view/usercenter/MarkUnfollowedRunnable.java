/*
 * Runs through FansListAdapter's Handler after a successful unfollow. It sets the fan's follow
 * flag to 0 and refreshes the adapter, so getView draws that checkbox unchecked.
 */
package com.zalrador.aka.ui.view.usercenter;

import com.zalrador.aka.bean.FansInfo;

final class MarkUnfollowedRunnable implements Runnable {
    final FansFollowCallback callback;
    private final FansInfo fansInfo;

    MarkUnfollowedRunnable(FansFollowCallback fansFollowCallback, FansInfo fansInfo) {
        this.callback = fansFollowCallback;
        this.fansInfo = fansInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fansInfo.setFollow(0);
        this.callback.adapter.notifyDataSetChanged();
    }
}
