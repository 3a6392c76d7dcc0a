/*
 * Handles the server-config reply. Every chat slot's address is stored in activity.settings under
 * "slot_<n>". For the slot equal to activity.slot, the address is also split into slotServerIp and
 * slotPort. readyToStart is called after a reply with any result and after an error.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.ServerConfigResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class AnchorServerConfigCallback extends JsonResponseHandler {

  final WantToLiveActivity activity;

  AnchorServerConfigCallback(WantToLiveActivity activity, Class<?> clazz) {
    super(clazz);
    this.activity = activity;

  }

  @Override
  public void onResponse(HttpBaseResponse response) {

    if (response.getResult() == 1) {

      ServerConfigResponse serverConfigResponse = (ServerConfigResponse) response;
      if (serverConfigResponse.getData() != null) {

        for (ServerConfigResponse.ChatCfg chatCfg : serverConfigResponse.getData().getChatcfg()) {
            activity.settings.put("slot_" + chatCfg.getSlot(), chatCfg.getAddr());
          if (chatCfg.getSlot() == activity.slot) {
            // The address must contain a colon: "host:9000" gives ip "host" and port 9000. Without
            // a colon, ips[1] throws.
            String[] ips = chatCfg.getAddr().split(":");
            activity.slotServerIp = ips[0];
            activity.slotPort = Integer.valueOf(ips[1]);
          }
        }
      }
    }
    activity.readyToStart();
  }

  @Override
  public void onError(Throwable error) {
    // Without the list the start goes on with the chat server kept from an earlier live.
    activity.readyToStart();
  }

}
