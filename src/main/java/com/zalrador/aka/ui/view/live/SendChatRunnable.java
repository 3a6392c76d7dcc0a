/*
 * Passes the chat message and the logged-in user's uid, converted with Integer.valueOf, to the
 * native Cocos2dxRenderer.nativeAddAChat call.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SendChatRunnable implements Runnable
{

	final LiveMasterLayout layout;

	private final String chatMessage;
	
	SendChatRunnable(LiveMasterLayout live, String message)
	{
		layout = live;
		chatMessage = message;
	}
	
	@Override
	public void run()
	{
		Cocos2dxRenderer.nativeAddAChat(chatMessage, Integer.valueOf(UserLoginInfo.getInstance().getUid()));
	}
	
}
