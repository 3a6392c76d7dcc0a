package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Runs on activity.handler. It removes the row at position, refreshes adapter and shows the
 * follow_success toast.
 */
final class RemoveItemRunnable implements Runnable {
    final RemoveBlacklistCallback host;
    private final int position;

    RemoveItemRunnable(RemoveBlacklistCallback host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void run() {
        host.activity.conversations.remove(position);
        host.activity.adapter.notifyDataSetChanged();
        MiscUtils.showToast(host.activity, host.activity.getString(R.string.follow_success));
    }
}
