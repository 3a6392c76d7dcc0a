/*
 * Delivers a scrolling message. It reads uid, room id and text from SS_USERS as strings into a new
 * instance and publishes it under MS_ScrollMsgResponse.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class ScrollMsgResponse extends CMDBean implements Serializable {

    public static final String SCROLL_MSG_ACTION = "MS_ScrollMsgResponse";

    private String uid;

    private String roomid;

    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("ScrollMsgResponse...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        // A fresh object is published, so the header fields cmd, ret and seq of this message are
        // not passed on.
        ScrollMsgResponse smr = new ScrollMsgResponse();
        try {
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            // toString accepts numbers and strings alike, so 42 and "42" both become "42".
            smr.setUid(ss_uses.get("uid").toString());
            smr.setRoomid(ss_uses.get("roomid").toString());
            smr.setMsg(ss_uses.get("msg").toString());
            MessageObserver.getInstance().notifyDataChanged(smr, new ObserverFilter(SCROLL_MSG_ACTION));
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }

}
