/*
 * Shows the string carried by a what-1 message as the content of the settings screen's
 * cleanCacheItem; any other message code is ignored.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

//把消息中的文本显示到设置项上
final class PayResultHandler extends Handler
{

	final UserCenterSettingActivity activity;

	PayResultHandler(UserCenterSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what) {
		case 1:
			activity.cleanCacheItem.setMContent((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
