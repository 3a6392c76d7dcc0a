/*
 * Handles the server-config reply: for result 1 with data, it saves each chat config's address in
 * prefs under slot_ plus the slot number and takes host and port from the entry whose slot equals
 * hallSlot.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class ServerConfigCallback2 extends JsonResponseHandler {
	final LiveActivity2 activity;

	ServerConfigCallback2(LiveActivity2 liveActivity2, Class cls) {
		super(cls);
		this.activity = liveActivity2;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		ServerConfigResponse configResponse;
		if (response.getResult() == 1
				&& (configResponse = (ServerConfigResponse) response).getData() != null) {
			for (ServerConfigResponse.ChatCfg chatCfg : configResponse.getData().getChatcfg()) {
				activity.prefs.put("slot_" + chatCfg.getSlot(), chatCfg.getAddr());
				// If several entries match hallSlot, the last one processed wins.
				if (chatCfg.getSlot() == activity.hallSlot) {
					// The address is split on colons, so host:9000 gives that host and port 9000;
					// without a colon, splits[1] throws ArrayIndexOutOfBoundsException.
					String[] splits = chatCfg.getAddr().split(":");
					activity.chatServerHost = splits[0];
					activity.chatServerPort = Integer.valueOf(splits[1]);
				}
			}
		}
	}
}
