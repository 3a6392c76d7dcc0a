/*
 * On a successful server-config reply, copies each chat config entry into activity.settings as an
 * address keyed by its slot, so a slot's address can be found under "slot_" plus the slot value.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/**
 * 私聊私信先获取然后储存起来
 */
final class ChatServerConfigCallback extends JsonResponseHandler {
    final HomeActivity activity;

    ChatServerConfigCallback(HomeActivity homeActivity, Class cls) {
        super(cls);
        activity = homeActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            ServerConfigResponse serverConfigResponse = (ServerConfigResponse) httpBaseResponse;
            if (serverConfigResponse.getData() != null) {
                for (ServerConfigResponse.ChatCfg chatCfg : serverConfigResponse.getData().getChatcfg()) {
                    // Example: an entry with slot 3 is written under "slot_3"; a failed reply or
                    // null data writes nothing and leaves existing keys as they were.
                    activity.settings.put("slot_" + chatCfg.getSlot(), chatCfg.getAddr());
                }
                return;
            }
        }
    }
}
