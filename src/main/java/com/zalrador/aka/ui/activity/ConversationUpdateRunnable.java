/*
 * Posted by ConversationPostCallback onto the activity handler. It refreshes the message adapter,
 * moves the list selection, then broadcasts the conversation-list update.
 */
package com.zalrador.aka.ui.activity;

final class ConversationUpdateRunnable implements Runnable {
	final ConversationPostCallback callback;

	ConversationUpdateRunnable(ConversationPostCallback postCallback)
	{
		super();
		callback = postCallback;
	}

	public final void run()
	{
		// The adapter is notified first so the list has its new rows before the selection is set.
		callback.owner.activity.messageAdapter.notifyDataSetChanged();
		callback.owner.activity.messageList.setSelection(callback.owner.activity.messageList.getBottom());
		ConversationMsActivity activity = callback.owner.activity;
		activity.sendUpdateConversationListBroadcast();
	}
}
