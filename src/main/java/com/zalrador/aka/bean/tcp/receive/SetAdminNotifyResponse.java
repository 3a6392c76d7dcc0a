/*
 * Relays an admin-status change. run() parses SS_USERS from the command JSON, stores uid, roomid
 * and c_is_admin as strings in a new SetAdminNotifyResponse and publishes it under
 * MS_SetAdminNotifyResponse. Exceptions are logged and stop the notification.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class SetAdminNotifyResponse  extends CMDBean implements Serializable {

    public static final String SET_ADMIN_ACTION = "MS_SetAdminNotifyResponse";

    /**
     * All three fields are kept as text, so numbers, strings and booleans from the server are all
     * accepted.
     */
    private String uid;
    private String roomid;
    private String c_is_admin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getC_is_admin() {
        return c_is_admin;
    }

    public void setC_is_admin(String c_is_admin) {
        this.c_is_admin = c_is_admin;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("SetAdminNotifyResponse...................................");
        JSONObject json = getCmdInfoJsonObject();

        SetAdminNotifyResponse resp = new SetAdminNotifyResponse();
        try {
            String user = json.get("SS_USERS").toString();
            JSONObject userJson = new JSONObject(user);

            // toString() does not fail on type: 42 becomes "42" and true becomes "true". Only a
            // missing key throws here.
            resp.setUid(userJson.get("uid").toString());
            resp.setRoomid(userJson.get("roomid").toString());
            resp.setC_is_admin(userJson.get("c_is_admin").toString());

            MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
                    SET_ADMIN_ACTION));
        } catch (Exception ex) {
            AppLogger.getInstance().logException(ex);
        }
    }
}
