/*
 * Tells the top-user adapter that its data changed; UserInfoUpdater posts it after re-sorting
 * roomUsers.
 */
package com.zalrador.aka.ui.activity;

final class AdapterRefresher implements Runnable {
    final UserInfoUpdater owner;

    AdapterRefresher(UserInfoUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.activity.topUserAdapter.notifyDataSetChanged();
    }
}
