/*
 * Receives a page of stored messages for LiveMsgConvertActivity, feeds each one to addMessage,
 * then posts a HistoryScrollRunnable that refreshes and positions the list. When clearFirst is
 * set, the page replaces the current contents instead of being added to them. finishLoading runs
 * first on both success and error.
 */
package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Description:加载历史消息接口回调
 */
final class HistoryLoadCallback extends RongIMClient.ResultCallback {
	private final boolean clearFirst;
 final LiveMsgConvertActivity activity;

	HistoryLoadCallback(LiveMsgConvertActivity activity, boolean clearFirst) {
		this.activity = activity;
		this.clearFirst = clearFirst;
	}

	@Override
	public final void onSuccess(Object result) {
		this.activity.finishLoading();
		if (result != null) {
			final List list = (List) result;
			if (list != null) {
				// A null or empty result leaves contents and oldestMessageId unchanged.
				if (list.size() <= 0) {
					return;
				}
				if (this.clearFirst) {
					this.activity.contents.clear();
				}

				final int size = list.size();
				this.activity.oldestMessageId = ((Message) list.get(size - 1))
						.getMessageId();
				// isInitialized is true only for exactly 20 messages, e.g. 20 gives true and 19
				// gives false.
				if (size == 20) {
					this.activity.isInitialized = true;
				} else {
					this.activity.isInitialized = false;
				}

				int i = 0;
				while (i < size) {
					// Each message gets the sent time of the element after it, and the last one
					// gets 0. For m0, m1 and m2, the calls receive m1's time, m2's time and 0.
					if (i < size - 1) {
						this.activity.addMessage(
								(Message) list.get(i), ((Message) list
										.get(i + 1)).getSentTime(), true);
					} else {
						this.activity.addMessage(
								(Message) list.get(i), 0L, true);
					}
					++i;
				}

				this.activity.handler.post(new
				HistoryScrollRunnable(this, clearFirst, list));

				return;
			}

			return;
		}
	}

	@Override
	public final void onError(RongIMClient.ErrorCode error) {
		MiscUtils.showToast(this.activity, "获取历史消息失败");
		this.activity.finishLoading();
	}
}
