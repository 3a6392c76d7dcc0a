/*
 * Holds its ConversationMsgAdapter but never reads it. onClick is empty, yet setting it as a
 * listener still makes a view clickable.
 */
package com.zalrador.aka.ui.view.msg;

import android.view.View;

/**
 * Click listener tied to the adapter; clicks on the view do nothing.
 */
final class RightAvatarClickListener implements View.OnClickListener {

    final ConversationMsgAdapter owner;

    RightAvatarClickListener(ConversationMsgAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // No action on click.
    }
}
