/*
 * Handles a tap on a stranger row in LiveMsgActivity by opening LiveMsgConvertActivity for that
 * user. It clears the user's unread state both in the Rong client and in the activity's list, then
 * broadcasts so that conversation lists refresh. Every lookup indexes activity.strangerUsers with
 * the tapped position, so that list must match the adapter's rows.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Description:会话的item点击
 */
final class ConversationItemClickListener implements AdapterView.OnItemClickListener {
   final LiveMsgActivity activity;

    ConversationItemClickListener(final LiveMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int pos, final long l) {
        final Intent intent = new Intent(activity, LiveMsgConvertActivity.class);
        intent.putExtra("nickname", activity.strangerUsers.get(pos).getNickname());
        intent.putExtra("uid", activity.strangerUsers.get(pos).getUid());
        intent.putExtra("numid", activity.strangerUsers.get(pos).getNumid());
        intent.putExtra("conversation_type", 0);
        intent.setData(Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon().appendPath("msconversation").build());
        (RongIM.getInstance().getRongIMClient().getConversation(Conversation.ConversationType.PRIVATE, activity.strangerUsers.get(pos).getUid())).setUnreadMessageCount(0);
        // Clears the unread flags the client stores, in addition to resetting the count on the
        // conversation fetched just above.
        RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, activity.strangerUsers.get(pos).getUid());
        activity.startActivityForResult(intent, 10000);
        // The row is marked read locally and the adapter is notified, so the list redraws with the
        // new flag without a reload.
        activity.strangerUsers.get(pos).setUnRead(false);
        activity.strangerAdapter.notifyDataSetChanged();
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("action_receive_message_update_conversationlist");
        activity.sendBroadcast(broadcastIntent);
    }
}
