/*
 * Refreshes the host panel on the UI thread after login. The manage view is hidden first and shown
 * again only for an admin. The charm count is written, and the follow button is hidden when the
 * host is already followed.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginUiTask implements Runnable {
    final LoginObserver observer;

    LoginUiTask(LoginObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        observer.activity.liveMasterLayout.setManageViewVisibility(View.GONE);
        if (observer.activity.selectedUser != null) {
            observer.activity.jqNumberText.setText(String.valueOf(observer.activity.selectedUser.getCharm_num()));
            if (observer.activity.selectedUser.getIs_follow() == 1) {
                observer.activity.hideFollowButton();
            }

            if (observer.activity.selectedUser.getIs_admin() == 1) {
                observer.activity.liveMasterLayout.setManageViewVisibility(View.VISIBLE);
            }
            if (observer.activity.selectedUser.getIs_online() != 0) {
                // The offline marker is set true when master_in_room is 0; when is_online is 0,
                // the marker is left as it was.
                observer.activity.liveMasterLayout.setOffline(observer.activity.selectedUser.getMaster_in_room() == 0);
            }
        }

        // The audience list is cleared whether or not master is set.
        observer.activity.roomUsers.clear();
        observer.activity.topUserAdapter.notifyDataSetChanged();
    }
}
