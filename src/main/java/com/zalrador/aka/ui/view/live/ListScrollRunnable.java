/*
 * Runs on the popup's handler after HistoryMessagesCallback has added a page of messages. It
 * redraws the list and then sets the selection, using the list's bottom edge on reload, or
 * otherwise the row at the fetched count minus one.
 */
package com.zalrador.aka.ui.view.live;

import java.util.List;

final class ListScrollRunnable implements Runnable {
    final HistoryMessagesCallback parent;
    private final boolean reload;
    private final List messages;

    ListScrollRunnable(HistoryMessagesCallback parent, boolean reload, List messages) {
        this.parent = parent;
        this.reload = reload;
        this.messages = messages;
    }

    @Override
    public final void run() {
        this.parent.outer.messageAdapter.notifyDataSetChanged();
        if (this.reload) {
            this.parent.outer.messageList.setSelection(this.parent.outer.messageList.getBottom());
        } else {
            this.parent.outer.messageList.setSelection(messages.size() - 1);
        }
    }
}
