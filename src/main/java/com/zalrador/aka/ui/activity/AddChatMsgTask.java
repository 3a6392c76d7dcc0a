/*
 * Runnable queued by ChatMsgObserver2 on cocosView that hands one received chat message to the
 * native renderer.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class AddChatMsgTask implements Runnable {
	final ChatMsgObserver2 owner;
	private final ChatMsgResponse response;

	AddChatMsgTask(ChatMsgObserver2 chatMsgObserver2, ChatMsgResponse response) {
		this.owner = chatMsgObserver2;
		this.response = response;
	}

	@Override
	public final void run() {
		// The room id is read from the activity when the task runs, not when it was created.
		Cocos2dxRenderer.nativeAddChatMsg(0, owner.activity.roomId, Integer.valueOf(response.getUid()), response.getMsg());
	}
}
