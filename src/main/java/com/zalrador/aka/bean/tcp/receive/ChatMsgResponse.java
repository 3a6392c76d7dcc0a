/*
 * Turns a chat push into a ChatMsgResponse carrying uid, room id and message text, and publishes
 * it to MessageObserver under the MS_ChatMsgResponse filter.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class ChatMsgResponse extends CMDBean implements Serializable {
    private String uid;

    private String roomid;

    private String msg;

    public static final String CHAT_MSG_ACTION = "MS_ChatMsgResponse";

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
        AppLogger.getInstance().log("chatMsg...................................");
        JSONObject jsonObject = this.getCmdInfoJsonObject();
        // run fills a new instance rather than this one, so the object handed to observers holds
        // only the three parsed fields; cmd, ret and seq stay at their defaults.
        ChatMsgResponse cr = new ChatMsgResponse();
        try {
            // Turning SS_USERS into a string and parsing it again accepts both a nested object and
            // a JSON text string.
            JSONObject ss_uses = new JSONObject(jsonObject.get("SS_USERS").toString());
            cr.setUid(ss_uses.get("uid").toString());
            cr.setRoomid(ss_uses.get("roomid").toString());
            cr.setMsg(ss_uses.get("msg").toString());
            MessageObserver.getInstance().notifyDataChanged(cr, new ObserverFilter(CHAT_MSG_ACTION));
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }

}
