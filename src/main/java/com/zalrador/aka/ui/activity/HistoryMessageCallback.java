/*
 * Callback for a history fetch in ConversationMsActivity. On success it may clear the list, stores
 * the last message's id as the paging cursor, appends each message and posts a ListScrollTask to
 * the handler; on error it shows a toast. Both paths dismiss the progress dialog.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

final class HistoryMessageCallback extends RongIMClient.ResultCallback {
	final ConversationMsActivity activity;
	private final boolean clearExisting;

	HistoryMessageCallback(ConversationMsActivity conversationMsActivity, boolean clearExisting) {
		this.activity = conversationMsActivity;
		this.clearExisting = clearExisting;
	}

	@Override
	public final void onSuccess(Object o) {
		List<Message> list = (List<Message>) o;
		activity.dismissProcessingDialog();
		// A null or empty result leaves messages, historyCursor and markAsRead unchanged and posts
		// no scroll.
		if (list != null && list.size() > 0) {
			if (clearExisting) {
				activity.messages.clear();
			}

			int size = list.size();
			//最后一条作为分割点
			activity.historyCursor = list.get(size - 1).getMessageId();

			// Exactly 20 messages set markAsRead to true; any other size, such as 7, sets it to
			// false.
			if (size == 20) {
				activity.markAsRead = true;
			} else {
				activity.markAsRead = false;
			}

			// Each message is appended with the next message's sent time, and the last one with 0.
			// For 3 messages: m0 gets m1's time, m1 gets m2's, m2 gets 0.
			for (int i = 0; i < size; i++) {
				//处理除最后一条外的消息
				if (i < size - 1) {
					activity.appendMessage(list.get(i), list.get(i + 1).getSentTime(), true);
				} else {//处理最后一条消息
					activity.appendMessage(list.get(i), 0L, true);
				}
			}

			activity.handler.post(new ListScrollTask(this, clearExisting, list));
		}
	}

	@Override
	public final void onError(RongIMClient.ErrorCode errorCode) {
		MiscUtils.showToast(activity, "获取历史消息失败");
		activity.dismissProcessingDialog();
	}
}
