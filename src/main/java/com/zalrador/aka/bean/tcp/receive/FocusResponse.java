/*
 * Handles a notice that a user followed a room. It reads room id, user id and follower id from the
 * SS_USERS payload into a new FocusResponse and publishes it under the MS_FocusResponse filter.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知用户有人关注房间
 * 
 */
public class FocusResponse extends CMDBean implements Serializable {
    public static final String FOCUS_ROOM_ACTION = "MS_FocusResponse";

    private int roomid;

    private int uid;

    private int follow_uid;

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

    public int getFollow_uid() {
        return follow_uid;
    }

    public void setFollow_uid(int follow_uid) {
        this.follow_uid = follow_uid;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("FocusResponse...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        FocusResponse fr = new FocusResponse();
        try {
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            // These casts need the values to be JSON integers. A string such as "12" makes the
            // cast throw ClassCastException, which the JSONException handler below does not catch,
            // so it leaves run.
            fr.setRoomid((Integer) ss_uses.get("roomid"));
            fr.setUid((Integer) ss_uses.get("uid"));
            fr.setFollow_uid((Integer) ss_uses.get("follow_uid"));
            MessageObserver.getInstance().notifyDataChanged(fr, new ObserverFilter(FOCUS_ROOM_ACTION));
        } catch (JSONException e) {
            AppLogger.getInstance().log(e);
        }
    }

}
