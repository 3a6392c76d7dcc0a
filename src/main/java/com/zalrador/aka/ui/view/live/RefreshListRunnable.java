package com.zalrador.aka.ui.view.live;

/**
 * Redraws the list, moves it toward its end, then tells the conversation list to update.
 */
final class RefreshListRunnable implements Runnable {
    final RefreshResultCallback parent;

    RefreshListRunnable(RefreshResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.outer.popup.messageAdapter.notifyDataSetChanged();
        this.parent.outer.popup.messageList.setSelection(this.parent.outer.popup.messageList.getBottom());
        this.parent.outer.popup.notifyConversationListUpdate();

    }
}
