/*
 * Tells the live activity's top-user adapter that its data changed, so the ranking list redraws.
 */
package com.zalrador.aka.ui.activity;

final class NotifyAdapterTask implements Runnable {
    final UserInRoomTask parent;

    NotifyAdapterTask(UserInRoomTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.observer.activity.topUserAdapter.notifyDataSetChanged();
    }
}
