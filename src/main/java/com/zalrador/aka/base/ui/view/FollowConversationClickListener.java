/*
 * Opens the chat screen for a tapped row of the followed conversation list and clears that
 * conversation's unread state. Type 1 rows open a system conversation keyed by uid; types 0, -1
 * and 2 open a private one carrying nickname and numid; any other type opens nothing. In every
 * case the row is marked read, the list is redrawn and an update broadcast is sent.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class FollowConversationClickListener
implements AdapterView.OnItemClickListener {
    final LiveMsgActivity activity;

    FollowConversationClickListener(LiveMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes followConversations directly, so the adapter must show that list in the
        // same order.
        if (this.activity.followConversations.get(position).getType() == 1) {
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, this.activity.followConversations.get(position).getUid());
            Intent intent = new Intent(this.activity, LiveMsgConvertActivity.class);
            intent.putExtra("nickname", this.activity.followConversations.get(position).getUid());
            intent.putExtra("uid", this.activity.followConversations.get(position).getUid());
            intent.putExtra("conversation_type", 1);
            intent.setData(Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon().appendPath("msconversation").build());
            this.activity.startActivityForResult(intent, 10000);
        } else if (this.activity.followConversations.get(position).getType() == 0 || this.activity.followConversations.get(position).getType() == -1 || this.activity.followConversations.get(position).getType() == 2) {
            Intent intent = new Intent(this.activity, LiveMsgConvertActivity.class);
            intent.putExtra("nickname", this.activity.followConversations.get(position).getNickname());
            intent.putExtra("uid", this.activity.followConversations.get(position).getUid());
            intent.putExtra("numid", this.activity.followConversations.get(position).getNumid());
            intent.putExtra("conversation_type", 0);
            intent.setData(Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon().appendPath("msconversation").build());
            // Zeroes the count on the returned conversation object and then clears the stored
            // unread status for the private conversation.
            RongIM.getInstance().getRongIMClient().getConversation(Conversation.ConversationType.PRIVATE, this.activity.followConversations.get(position).getUid()).setUnreadMessageCount(0);
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, this.activity.followConversations.get(position).getUid());
            this.activity.startActivityForResult(intent, 10000);
        }
        // Runs for every type, including types that open nothing, so such a row still loses its
        // unread mark.
        this.activity.followConversations.get(position).setUnRead(false);
        this.activity.followAdapter.notifyDataSetChanged();
        Intent broadcastIntent = new Intent();
        // The broadcast has no extras; receivers get only the action.
        broadcastIntent.setAction("action_receive_message_update_conversationlist");
        this.activity.sendBroadcast(broadcastIntent);
    }
}
