/*
 * Clears every conversation listed in unfollowedUsers from the IM client and hides the
 * unfollowed-users tip area. For each user it clears unread status, removes the PRIVATE
 * conversation and deletes its messages. The header changes happen right away, without waiting for
 * any removal result.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class ClearAllClickListener implements View.OnClickListener {
    final ClearAllLongClickListener host;

    ClearAllClickListener(ClearAllLongClickListener host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // A null or empty list skips the IM calls, but the tips, title and divider are still reset
        // and the sheet is still closed.
        if (host.activity.unfollowedUsers != null && host.activity.unfollowedUsers.size() > 0) {
            for (int i = 0; i < host.activity.unfollowedUsers.size(); i++) {
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, host.activity.unfollowedUsers.get(i).getUid());
                // Each uid gets its own callback, so adapter is refreshed once for every removed
                // conversation.
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, host.activity.unfollowedUsers.get(i).getUid(), new ClearAllResultCallback(this));
                RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, host.activity.unfollowedUsers.get(i).getUid());
            }
        }
        // unfollowedUsers itself is not emptied here; only these views are hidden and the title is
        // set back to msg_title.
        host.activity.tipsLayout.setVisibility(View.GONE);
        host.activity.tipsLine.setVisibility(View.GONE);
        host.activity.titleView.setText(host.activity.getString(R.string.msg_title));
        host.activity.dividerLine.setVisibility(View.GONE);
        host.activity.actionSheetDialog.dismiss();
    }
}
