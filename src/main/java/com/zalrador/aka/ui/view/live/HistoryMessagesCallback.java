/*
 * Receives a page of stored messages from RongIMClient and adds them to the popup's list. When
 * reload is set, it replaces what the list held. It records where the next older page should
 * start, then posts a ListScrollRunnable to redraw and position the list.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

final class HistoryMessagesCallback extends RongIMClient.ResultCallback {
    final ConversationPopup outer;
    private final boolean reload;

    HistoryMessagesCallback(ConversationPopup outer, boolean reload) {
        this.outer = outer;
        this.reload = reload;
    }

    @Override
    public final void onSuccess(Object o) {
        List<Message> messages = (List<Message>) o;
        // Loading is ended before the result is checked. An empty or null page changes nothing
        // else, and messageFlag keeps its old value.
        outer.finishLoadingHistory();
        if (messages != null && messages.size() > 0) {
            if (reload) {
                outer.messages.clear();
            }
            int length = messages.size();
            // The last message's id becomes the starting point for the next history request.
            outer.oldestMessageId = messages.get(length - 1).getMessageId();
            // A full page of 20 sets messageFlag, which lets LoadMoreScrollListener ask for more.
            // A shorter page stops it.
            if (length == 20) {
                outer.messageFlag = true;
            } else {
                outer.messageFlag = false;
            }

            Message previousMessage;
            for (int i = 0; i < length; i++) {
                if (i < (length - 1)) {
                    previousMessage = messages.get(i + 1);
                    // Each message gets the sent time of the message after it in this page. The
                    // final one gets 0.
                    outer.addMessage(messages.get(i), previousMessage.getSentTime(), true);
                } else {
                    outer.addMessage(messages.get(i), 0, true);
                }
            }

            outer.handler.post(new ListScrollRunnable(this, reload, messages));
        }
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        MiscUtils.showToast(outer.context, "获取历史消息失败");
        outer.finishLoadingHistory();
    }
}
