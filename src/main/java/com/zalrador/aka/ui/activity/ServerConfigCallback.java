package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.http.JsonResponseHandler;

import java.util.List;

 /**
  * Caches the chat-server addresses from the config reply and picks the one for this activity's
  * slot.
  */
 final class ServerConfigCallback extends JsonResponseHandler {
    final LiveActivity activity;

    ServerConfigCallback(LiveActivity paramLiveActivity, Class paramClass)
    {
        super(paramClass);
        activity = paramLiveActivity;
    }

    @Override
    public final void onResponse(HttpBaseResponse paramHttpBaseResponse)
    {
        // Only result 1 is processed; any other reply leaves host and port unchanged.
        if (paramHttpBaseResponse.getResult() == 1) {
            ServerConfigResponse localServerConfigResponse = (ServerConfigResponse)paramHttpBaseResponse;

            if (localServerConfigResponse.getData() != null) {
                ServerConfigResponse.ChatCfg[] localList = localServerConfigResponse.getData().getChatcfg();


                for (ServerConfigResponse.ChatCfg localChatCfg : localList) {
                    // Each slot is stored under "slot_" plus its number, for example "slot_2". A
                    // repeated slot overwrites the earlier one.
                    activity.settingsPrefs.put("slot_" + localChatCfg.getSlot(), localChatCfg.getAddr());
                    if (localChatCfg.getSlot() == activity.slot) {
                        // address is "host:port"
                        String[] arrayOfString = localChatCfg.getAddr().split(":");
                        // The host is the text before the first ':' and the port is after it. A
                        // missing port throws ArrayIndexOutOfBoundsException, and a non-numeric
                        // port throws NumberFormatException.
                        activity.slotHost = arrayOfString[0];
                        activity.slotPort = Integer.valueOf(arrayOfString[1]);
                        activity.startReconnect();
                    }
                }
            }
        }
        return;
    }

}
