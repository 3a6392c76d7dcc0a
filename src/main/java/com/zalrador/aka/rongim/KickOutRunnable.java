/*
 * Runs on the conversation host's behalf to open the screen shown when the account is signed in
 * elsewhere.
 */
package com.zalrador.aka.rongim;

import android.content.Intent;

import com.zalrador.aka.ui.activity.ElseWhereLoginActivity;

/**
 * runnable接口
 *
 */
final class KickOutRunnable implements Runnable {
    final ConversationHostActivity owner;

    KickOutRunnable(ConversationHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(owner.context, ElseWhereLoginActivity.class);
        // Starts the activity in a new task so the start works even if the owner's context is not
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }
}
