/*
 * Handles a click on the profile dialog's follow prompt. It reaches the activity through the
 * follow callback and its runnable, then calls showMessage with the activity's roomId.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class FollowPromptClickListener implements View.OnClickListener {

    final FollowUserCallback callback;

    FollowPromptClickListener(FollowUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.runnable.activity.showMessage(callback.runnable.activity.roomId);
    }
}
