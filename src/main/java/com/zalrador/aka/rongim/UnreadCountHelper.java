/*
 * Reports the total unread message count over private and system conversations. It returns 0 while
 * the Rong kit or its client is not yet available.
 */
package com.zalrador.aka.rongim;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public final class UnreadCountHelper {

    public static final Conversation.ConversationType[] CONVERSATION_TYPES = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM};

    public static int getUnreadCount() {
        // Both null checks come before the call, so callers get 0 instead of a crash before the
        // client is set up.
        return RongIM.getInstance()!=null&&RongIM.getInstance().getRongIMClient()!=null?RongIM.getInstance().getRongIMClient().getUnreadCount(CONVERSATION_TYPES):0;
    }


}
