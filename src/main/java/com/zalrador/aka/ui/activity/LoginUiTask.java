package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginUiTask implements Runnable {
    final LoginObserver observer;

    LoginUiTask(LoginObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        // Hidden first and shown again only for admins, so a non-admin login clears an earlier
        // admin view.
        observer.activity.roomView.setManageViewVisibility(View.GONE);
        if (observer.activity.master != null) {
            observer.activity.charmNumView.setText(String.valueOf(observer.activity.master.getCharm_num()));
            if (observer.activity.master.getIs_follow() == 1) {
                observer.activity.onFollowed();
            }

            if (observer.activity.master.getIs_admin() == 1) {
                observer.activity.roomView.setManageViewVisibility(View.VISIBLE);
            }
        }

        // The chat list is cleared whether or not master is set.
        observer.activity.messageList.clear();
        observer.activity.messageAdapter.notifyDataSetChanged();
    }
}
