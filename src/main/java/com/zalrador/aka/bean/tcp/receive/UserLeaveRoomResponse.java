/*
 * Publishes a user-left-room event. run() reads roomid and uid from the SS_USERS payload of the
 * command JSON into a new UserLeaveRoomResponse and notifies MessageObserver with the
 * MS_LeaveRoomResponse filter.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLeaveRoomResponse extends CMDBean implements Serializable {

    /**
     * The label carried is MS_LeaveRoomResponse, which does not follow the class name.
     */
    public static final String USER_LEAVE_ROOM_ACTION = "MS_LeaveRoomResponse";

    private int roomid;
    private int uid;

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("leave_room...................................");
        JSONObject json = getCmdInfoJsonObject();
        UserLeaveRoomResponse resp = new UserLeaveRoomResponse();
        try {
            String user = json.get("SS_USERS").toString();

            JSONObject userJson = new JSONObject(user);
            // Both ids must be int-range JSON integers; roomid 88 and uid 1001 give an event with
            // exactly those values.
            resp.setRoomid((Integer) userJson.get("roomid"));
            resp.setUid((Integer) userJson.get("uid"));

            MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
                    USER_LEAVE_ROOM_ACTION));
        } catch (JSONException e) {
            AppLogger.getInstance().logException(e);
        }
    }
}
