package com.zalrador.aka.ui.view.msg;

import android.view.View;

/**
 * Click listener tied to the adapter; clicks on the view do nothing.
 */
final class PlaceholderClickListenerAlt implements View.OnClickListener {

    final ConversationMsgAdapter owner;

    PlaceholderClickListenerAlt(ConversationMsgAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // No action on click.
    }
}
