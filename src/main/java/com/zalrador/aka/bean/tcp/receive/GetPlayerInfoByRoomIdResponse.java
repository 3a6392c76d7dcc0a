/*
 * Looks up the broadcaster of a room. Gson maps the SS_USERS payload onto a RoomUserInfo, which is
 * wrapped in a new response and published under MS_GetPlayerInfoByRoomIdResponse.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过房间id获取主播信息
 * 
 */
public class GetPlayerInfoByRoomIdResponse extends CMDBean implements Serializable {
    public static final String GET_PLAYERINFO_BY_ROOMID_ACTION = "MS_GetPlayerInfoByRoomIdResponse";

    private RoomUserInfo userInfo;

    public RoomUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RoomUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("GetPlayerInfoByRoomIdResponse...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        GetPlayerInfoByRoomIdResponse uawr = new GetPlayerInfoByRoomIdResponse();
        // This starting object is replaced by the Gson result on success and is never published on
        // its own.
        RoomUserInfo userInfo = new RoomUserInfo();
        try {
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            // Gson matches JSON keys to RoomUserInfo field names and ignores keys without a field.
            // Its syntax errors are not JSONException and pass out of run.
            userInfo = gson.fromJson(ss_uses.toString(), RoomUserInfo.class);
            uawr.setUserInfo(userInfo);
            MessageObserver.getInstance().notifyDataChanged(uawr,
                    new ObserverFilter(GET_PLAYERINFO_BY_ROOMID_ACTION));
        } catch (JSONException e) {
            AppLogger.getInstance().log(e);
        }
    }

}
