/*
 * Fetches room details. Gson maps the SS_USERS payload onto a RoomInfo, which is wrapped in a new
 * RoomInfoResponse and published under MS_ROOMINFO_ACTION.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.RoomInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取房间信息
 * 
 */
public class RoomInfoResponse extends CMDBean implements Serializable {
    public static final String ROOMINFO_ACTION = "MS_ROOMINFO_ACTION";

    private RoomInfo roomInfo;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("S_ROOM_INFO.........................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        RoomInfoResponse roomInforesponse = new RoomInfoResponse();
        // Overwritten by the Gson result; only a placeholder until then.
        RoomInfo roomInfo = new RoomInfo();
        try {
            JSONObject ss_room_info = new JSONObject(jsonObject.get("SS_USERS").toString());
            // Gson fills RoomInfo fields matched by name and ignores other keys. Its own parse
            // exceptions are not JSONException and are not caught by the handler below.
            roomInfo = gson.fromJson(ss_room_info.toString(), RoomInfo.class);
            roomInforesponse.setRoomInfo(roomInfo);
            MessageObserver.getInstance().notifyDataChanged(roomInforesponse, new ObserverFilter(ROOMINFO_ACTION));
        } catch (JSONException e) {
            AppLogger.getInstance().log(e);
        }
    }

}
