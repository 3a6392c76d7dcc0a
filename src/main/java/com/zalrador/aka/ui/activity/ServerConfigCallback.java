/*
 * Reads the server config reply and saves each chat slot's address in settingsPrefs under slot_
 * followed by the slot number. When an entry matches the activity's slot, it parses that entry's
 * host and port into the activity and starts a reconnect.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.http.JsonResponseHandler;

import java.util.List;

 final class ServerConfigCallback extends JsonResponseHandler {
    final LiveActivity activity;

    ServerConfigCallback(LiveActivity activity, Class responseClass)
    {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response)
    {
        // Any result other than 1 leaves prefs and the connection unchanged. The cast below relies
        // on the handler being built with ServerConfigResponse.
        if (response.getResult() == 1) {
            ServerConfigResponse configResponse = (ServerConfigResponse)response;

            if (configResponse.getData() != null) {
                ServerConfigResponse.ChatCfg[] chatCfgs = configResponse.getData().getChatcfg();


                // If several entries share the activity's slot, each one triggers a reconnect, and
                // the last one sets the final host and port.
                for (ServerConfigResponse.ChatCfg chatCfg : chatCfgs) {
                    activity.settingsPrefs.put("slot_" + chatCfg.getSlot(), chatCfg.getAddr());
                    if (chatCfg.getSlot() == activity.slot) {
                        // address is "host:port"
                        String[] hostAndPort = chatCfg.getAddr().split(":");
                        activity.slotHost = hostAndPort[0];
                        // Example: "h:9000" splits into host "h" and port 9000. An address without
                        // a colon throws ArrayIndexOutOfBoundsException, and a non-numeric port
                        // throws NumberFormatException.
                        activity.slotPort = Integer.valueOf(hostAndPort[1]);
                        activity.startReconnect();
                    }
                }
            }
        }
        return;
    }

}
