/*
 * Routes a tap in the conversation list to ConversationMsActivity by the row's getType value. A
 * value of 1 opens a system conversation; 0, -1, 2 and 3 open a private one; any other value opens
 * nothing. The IM client's SYSTEM or PRIVATE unread status for the row's uid is cleared before the
 * screen starts.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;

/**
 * Opens ConversationMsActivity for the tapped row. Afterwards, whatever the row's type, it marks
 * the row read, refreshes adapter and broadcasts the conversation-list update action.
 */
final class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies conversations, adapter and the context for intents and broadcasts; each step reads
     * conversations.get(position) again.
     */
    final IMConversationListActivity activity;

    ConversationItemClickListener(IMConversationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Type 1 is cleared as a SYSTEM conversation and started with plain startActivity, so
        // unlike the other types no result comes back to activity.
        if (activity.conversations.get(position).getType() == 1) {
            // 系统消息
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.SYSTEM, activity.conversations.get(position).getUid());
            Intent intent = new Intent(activity, ConversationMsActivity.class);
            // The system row sends its uid as the nickname extra, and no numid is sent.
            intent.putExtra("nickname", activity.conversations.get(position).getUid());
            intent.putExtra("uid", activity.conversations.get(position).getUid());
            // conversation_type 1 marks the system variant; every private branch sends 0.
            intent.putExtra("conversation_type", 1);
            android.net.Uri msUri = android.net.Uri.parse("rong://" + RongContext.getInstance().getPackageName())
                    .buildUpon().appendPath("msconversation").build();
            intent.setData(msUri);
            activity.startActivity(intent);

        } else if (activity.conversations.get(position).getType() == 0) {
            // Types 0, -1, 2 and 3 build identical intents and make identical calls; only the type
            // checked differs.
            Intent conversationIntent = new Intent(activity, ConversationMsActivity.class);
            conversationIntent.putExtra("nickname", activity.conversations.get(position).getNickname());
            conversationIntent.putExtra("uid", activity.conversations.get(position).getUid());
            conversationIntent.putExtra("numid",activity.conversations.get(position).getNumid());
            conversationIntent.putExtra("conversation_type", 0);
            android.net.Uri conversationUri = android.net.Uri.parse("rong://" + RongContext.getInstance().getPackageName())
                    .buildUpon().appendPath("msconversation").build();
            conversationIntent.setData(conversationUri);
            // The unread count is set to 0 on the Conversation object that getConversation
            // returns, and clearMessagesUnreadStatus is then called for the same uid.
            RongIM.getInstance().getRongIMClient().getConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid()).setUnreadMessageCount(0);
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid());
            // Request code 10001 lets activity recognize the result returned from this screen.
            activity.startActivityForResult(conversationIntent, 10001);
        } else if (activity.conversations.get(position).getType() == -1) {
            Intent conversationIntent = new Intent(activity, ConversationMsActivity.class);
            conversationIntent.putExtra("nickname", activity.conversations.get(position).getNickname());
            conversationIntent.putExtra("uid", activity.conversations.get(position).getUid());
            conversationIntent.putExtra("numid",activity.conversations.get(position).getNumid());
            conversationIntent.putExtra("conversation_type", 0);
            android.net.Uri conversationUri = android.net.Uri.parse("rong://" + RongContext.getInstance().getPackageName())
                    .buildUpon().appendPath("msconversation").build();
            conversationIntent.setData(conversationUri);
            RongIM.getInstance().getRongIMClient().getConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid()).setUnreadMessageCount(0);
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid());
            activity.startActivityForResult(conversationIntent, 10001);
        } else if (activity.conversations.get(position).getType() == 2) {
            Intent conversationIntent = new Intent(activity, ConversationMsActivity.class);
            conversationIntent.putExtra("nickname", activity.conversations.get(position).getNickname());
            conversationIntent.putExtra("uid", activity.conversations.get(position).getUid());
            conversationIntent.putExtra("numid",activity.conversations.get(position).getNumid());
            conversationIntent.putExtra("conversation_type", 0);
            android.net.Uri conversationUri = android.net.Uri.parse("rong://" + RongContext.getInstance().getPackageName())
                    .buildUpon().appendPath("msconversation").build();
            conversationIntent.setData(conversationUri);
            RongIM.getInstance().getRongIMClient().getConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid()).setUnreadMessageCount(0);
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid());
            activity.startActivityForResult(conversationIntent, 10001);
        } else if (activity.conversations.get(position).getType() == 3) {
            Intent conversationIntent = new Intent(activity, ConversationMsActivity.class);
            conversationIntent.putExtra("nickname", activity.conversations.get(position).getNickname());
            conversationIntent.putExtra("uid", activity.conversations.get(position).getUid());
            conversationIntent.putExtra("numid",activity.conversations.get(position).getNumid());
            conversationIntent.putExtra("conversation_type", 0);
            android.net.Uri conversationUri = android.net.Uri.parse("rong://" + RongContext.getInstance().getPackageName())
                    .buildUpon().appendPath("msconversation").build();
            conversationIntent.setData(conversationUri);
            RongIM.getInstance().getRongIMClient().getConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid()).setUnreadMessageCount(0);
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.PRIVATE, activity.conversations.get(position).getUid());
            activity.startActivityForResult(conversationIntent, 10001);
        }
        // This runs even when no branch matched, so a row of unknown type has its unread flag
        // cleared without any screen opening.
        activity.conversations.get(position).setUnRead(false);
        activity.adapter.notifyDataSetChanged();
        // The broadcast carries only the action string and no extras, so receivers get no row data
        // from it.
        Intent intent = new Intent();
        intent.setAction("action_receive_message_update_conversationlist");
        activity.sendBroadcast(intent);
    }
}
