/*
 * Once the first IM call succeeds, deletes the message whose id the given content holds, then
 * drops the row at the saved position from the owning listener's adapter list and redraws it;
 * onError does nothing, so on failure the list is left as it was.
 */
package com.zalrador.aka.ui.view.msg;

import com.zalrador.aka.bean.ConversationContent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

final class MessageDeleteCallback extends RongIMClient.ResultCallback {
    final TextResendClickListener owner;
    private final ConversationContent content;
    private final int position;

    MessageDeleteCallback(TextResendClickListener owner, ConversationContent content, int position) {
        this.owner = owner;
        this.content = content;
        this.position = position;
    }
    
    @Override
    public final void onSuccess(Object result) {
        RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{this.content.getMessageId()});
        this.owner.ConversationMsgAdapter.messages.remove(this.position);
        this.owner.ConversationMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode error) {
    }
}
