/*
 * Observer that turns each incoming ChatMsgResponse into an AddChatMsgTask queued on the
 * activity's cocosView; data of any other type is ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * 处理聊天消息
 */
final class ChatMsgObserver2 implements Observer {
	final LiveActivity2 activity;

	ChatMsgObserver2(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void notifyChanged(Object data) {
		// Exceptions raised while queueing are logged through AppLogger rather than rethrown, so
		// they do not reach the notifier.
		try {
			//有聊天消息则让cocosView排队添加聊天消息
			if (data instanceof ChatMsgResponse) {
				ChatMsgResponse response = (ChatMsgResponse) data;
				if (response != null) {
					activity.cocosView.queueEvent(new AddChatMsgTask(this, response));
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}
}
