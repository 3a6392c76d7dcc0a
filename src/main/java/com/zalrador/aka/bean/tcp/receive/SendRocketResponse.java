/*
 * Maps a rocket notice to an event carrying a room id, sender and receiver names and a seconds
 * count. run() parses SS_USERS from the command JSON, fills a new SendRocketResponse and publishes
 * it under MS_SendRocketResponse. Any exception while reading is logged and suppresses the event.
 */
package com.zalrador.aka.bean.tcp.receive;

import com.zalrador.aka.bean.observer.MessageObserver;
import com.zalrador.aka.bean.observer.ObserverFilter;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

import org.json.JSONObject;

public class SendRocketResponse extends CMDBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SEND_ROCKET_ACTION = "MS_SendRocketResponse";

    private int roomid;
    private String sendName;
    private String receName;
    private int seconds;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getReceName() {
        return receName;
    }

    public void setReceName(String receName) {
        this.receName = receName;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public void run() {
        AppLogger.getInstance().log("SendRocketResponse...................................");
        JSONObject json = getCmdInfoJsonObject();

        SendRocketResponse resp = new SendRocketResponse();
        try {
            String user = json.get("SS_USERS").toString();
            JSONObject userJson = new JSONObject(user);

            resp.setRoomid((Integer)userJson.get("roomid"));
            // The wire keys are sendNname and receNname, which differ from the field names.
            // toString() turns any JSON value into text, and a JSON null becomes the string
            // "null".
            resp.setSendName(userJson.get("sendNname").toString());
            resp.setReceName(userJson.get("receNname").toString());
            // seconds must be an int-range JSON integer: 10 gives 10, while a quoted "10" fails
            // the cast and is logged.
            resp.setSeconds((Integer)userJson.get("seconds"));

            MessageObserver.getInstance().notifyDataChanged(resp, new ObserverFilter(
                    SEND_ROCKET_ACTION));
        } catch (Exception ex) {
            AppLogger.getInstance().logException(ex);
        }
    }
}
